package se.elnolia.cello.mao;

import se.elnolia.cello.moframework.MoAccessException;

/**
 * Exception raised when an IP address value breaks a rule.
 */
public class IpException extends MoAccessException {

	private static final long serialVersionUID = 1L;

	/**
	 * Constructor for IpException
	 *
	 * @param msg Detailed description of error situation
	 */
	public IpException(String msg) {
		super("Ip");
		addVariableValue("msg: ", msg);
	}
}
