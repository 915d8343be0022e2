package se.elnolia.cello.mao;

import se.elnolia.cello.moframework.MoAccessException;

/**
 * Exception raised when the attribute values do not fit together.
 */
public class ConfigurationMismatchException extends MoAccessException {

	private static final long serialVersionUID = 1L;

	/**
	 * Constructor for ConfigurationMismatchException
	 *
	 * @param msg Detailed description of error situation
	 */
	public ConfigurationMismatchException(String msg) {
		super("ConfigurationMismatch");
		addVariableValue("msg: ", msg);
	}

	/**
	 * Constructor for ConfigurationMismatchException
	 *
	 * @param msg Detailed description of error situation
	 * @param moType MO type
	 */
	public ConfigurationMismatchException(String msg, String moType) {
		super("ConfigurationMismatch");
		addVariableValue("msg: ", msg);
		addVariableValue("moType: ", moType);
	}

	/**
	 * Constructor for ConfigurationMismatchException
	 *
	 * @param msg Detailed description of error situation
	 * @param moType MO type
	 * @param attr Attribute name
	 */
	public ConfigurationMismatchException(String msg, String moType, String attr) {
		super("ConfigurationMismatch");
		addVariableValue("msg: ", msg);
		addVariableValue("moType: ", moType);
		addVariableValue("attr: ", attr);
	}
}
