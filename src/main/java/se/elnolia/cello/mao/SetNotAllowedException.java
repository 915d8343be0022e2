package se.elnolia.cello.mao;

import se.elnolia.cello.moframework.MoAccessException;

/**
 * Exception raised when the attribute can not be set.
 */
public class SetNotAllowedException extends MoAccessException {

	private static final long serialVersionUID = 1L;

	/**
	 * Constructor for SetNotAllowedException
	 *
	 * @param moType MO type
	 * @param attr Attribute name
	 * @param msg Detailed description of error situation
	 */
	public SetNotAllowedException(String moType, String attr, String msg) {
		super("SetNotAllowed");
		addVariableValue("moType: ", moType);
		addVariableValue("attr: ", attr);
		addVariableValue("msg: ", msg);
	}
}
