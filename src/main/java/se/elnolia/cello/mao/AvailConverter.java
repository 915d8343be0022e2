/*
 * Maps availability status codes to bit-flag values. Codes 0 through 8 each become a single bit (1
 * shifted left by the code). Codes 51 to 53 combine the 0x0020 bit with one higher bit, and 99
 * becomes 0.
 */
package se.elnolia.cello.mao;

import se.elnolia.cello.moframework.ValueOutOfRangeException;

public class AvailConverter {

	private static final int CELLO_AVAIL_IN_TEST = 0;

	private static final int CELLO_AVAIL_FAILED = 1;

	private static final int CELLO_AVAIL_POWER_OFF = 2;

	private static final int CELLO_AVAIL_OFF_LINE = 3;

	private static final int CELLO_AVAIL_OFF_DUTY = 4;

	private static final int CELLO_AVAIL_DEPENDENCY = 5;

	private static final int CELLO_AVAIL_DEGRADED = 6;

	private static final int CELLO_AVAIL_NOT_INSTALLED = 7;

        private static final int CELLO_AVAIL_LOG_FULL = 8;

	private static final int CELLO_AVAIL_DEPENDENCY_LOCKED = 51;

	private static final int CELLO_AVAIL_DEPENDENCY_FAILED = 52;

	private static final int CELLO_AVAIL_DEPENDENCY_SHUTTINGDOWN = 53;

	private static final int CELLO_AVAIL_NO_STATUS = 99;

	/**
	 * For example, 4 maps to 0x0010, which is 1 shifted left by 4.
	 */
	public static int convert(int value) throws ValueOutOfRangeException {

		int result;
		switch (value) {
		case CELLO_AVAIL_IN_TEST:
			result = 0x0001;
			break;
		case CELLO_AVAIL_FAILED:
			result = 0x0002;
			break;
		case CELLO_AVAIL_POWER_OFF:
			result = 0x0004;
			break;
		case CELLO_AVAIL_OFF_LINE:
			result = 0x0008;
			break;
		case CELLO_AVAIL_OFF_DUTY:
			result = 0x0010;
			break;
		case CELLO_AVAIL_DEPENDENCY:
			result = 0x0020;
			break;
		case CELLO_AVAIL_DEGRADED:
			result = 0x0040;
			break;
		case CELLO_AVAIL_NOT_INSTALLED:
			result = 0x0080;
			break;
                case CELLO_AVAIL_LOG_FULL:
                        result = 0x0100;
                        break;
		// 51 yields 0x0220, which is 0x0020 | 0x0200, so the dependency bit stays set alongside a
		// specific cause bit. 52 and 53 add 0x0400 and 0x0800 in the same way.
		case CELLO_AVAIL_DEPENDENCY_LOCKED:
			result = 0x0220;
			break;
		case CELLO_AVAIL_DEPENDENCY_FAILED:
			result = 0x0420;
			break;
		case CELLO_AVAIL_DEPENDENCY_SHUTTINGDOWN:
			result = 0x0820;
			break;
		// 99 yields 0, so no availability bit is set.
		case CELLO_AVAIL_NO_STATUS:
			result = 0x0000;
			break;
		// Any unlisted code is returned unchanged, e.g. 10 stays 10.
		default:
			result = value;
		}
		return result;
	}
}
