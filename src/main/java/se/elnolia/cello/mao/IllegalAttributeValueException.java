package se.elnolia.cello.mao;

import se.elnolia.cello.moframework.MoAccessException;

/**
 * Exception raised when a value of an attribute is not allowed.
 */
public class IllegalAttributeValueException extends MoAccessException {

	private static final long serialVersionUID = 1L;

	/**
	 * Constructor for IllegalAttributeValueException
	 *
	 * @param msg Detailed description of error situation
	 * @param moType MO type (some callers give the attribute name)
	 */
	public IllegalAttributeValueException(String msg, String moType) {
		super("IllegalAttributeValue");
		addVariableValue("msg: ", msg);
		addVariableValue("moType: ", moType);
	}

	/**
	 * Constructor for IllegalAttributeValueException
	 *
	 * @param msg Detailed description of error situation
	 * @param moType MO type
	 * @param attr Attribute name
	 */
	public IllegalAttributeValueException(String msg, String moType, String attr) {
		super("IllegalAttributeValue");
		addVariableValue("msg: ", msg);
		addVariableValue("moType: ", moType);
		addVariableValue("attr: ", attr);
	}
}
