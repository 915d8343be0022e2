package se.elnolia.cello.mao;

import se.elnolia.cello.moframework.MoAccessException;

/**
 * Exception raised when the operation needs the MO locked.
 */
public class FroNotLockedException extends MoAccessException {

	private static final long serialVersionUID = 1L;

	/**
	 * Constructor for FroNotLockedException
	 *
	 * @param moType MO type
	 * @param msg Detailed description of error situation
	 */
	public FroNotLockedException(String moType, String msg) {
		super("FroNotLocked");
		addVariableValue("moType: ", moType);
		addVariableValue("msg: ", msg);
	}
}
