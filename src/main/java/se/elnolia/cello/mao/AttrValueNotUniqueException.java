package se.elnolia.cello.mao;

import se.elnolia.cello.moframework.MoAccessException;

/**
 * Exception raised when a value that must be unique is not.
 */
public class AttrValueNotUniqueException extends MoAccessException {

	private static final long serialVersionUID = 1L;

	/**
	 * Constructor for AttrValueNotUniqueException
	 *
	 * @param msg Detailed description of error situation
	 * @param moType MO type
	 */
	public AttrValueNotUniqueException(String msg, String moType) {
		super("AttrValueNotUnique");
		addVariableValue("msg: ", msg);
		addVariableValue("moType: ", moType);
	}
}
