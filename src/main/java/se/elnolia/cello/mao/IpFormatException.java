package se.elnolia.cello.mao;

import se.elnolia.cello.moframework.MoAccessException;

/**
 * Exception raised when an IP address or prefix is not well formed.
 */
public class IpFormatException extends MoAccessException {

	private static final long serialVersionUID = 1L;

	/**
	 * Constructor for IpFormatException
	 *
	 * @param msg Detailed description of error situation
	 */
	public IpFormatException(String msg) {
		super("IpFormat");
		addVariableValue("msg: ", msg);
	}
}
