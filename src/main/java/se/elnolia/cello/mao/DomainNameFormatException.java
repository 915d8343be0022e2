package se.elnolia.cello.mao;

import se.elnolia.cello.moframework.MoAccessException;

public class DomainNameFormatException extends MoAccessException {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Constructor for DomainNameFormatException
	 * 
	 * @param msg
	 *            Detailed description of error situation
	 */
	public DomainNameFormatException(String msg) {
		super("DomainNameFormat");
		addVariableValue("msg", msg);
	}
}
