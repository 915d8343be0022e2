package se.elnolia.cello.mao;

import se.elnolia.cello.moframework.MoAccessException;

/**
 * Exception raised when the action is not allowed on this MO.
 */
public class ActionNotAllowedException extends MoAccessException {

	private static final long serialVersionUID = 1L;

	/**
	 * Constructor for ActionNotAllowedException
	 *
	 * @param moType MO type
	 * @param msg Detailed description of error situation
	 */
	public ActionNotAllowedException(String moType, String msg) {
		super("ActionNotAllowed");
		addVariableValue("moType: ", moType);
		addVariableValue("msg: ", msg);
	}
}
