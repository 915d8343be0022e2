package se.elnolia.cello.mao;

import se.elnolia.cello.moframework.MoAccessException;

/**
 * Exception raised when the operation is not allowed in the MO's present state.
 */
public class OperationNotAllowedException extends MoAccessException {

	private static final long serialVersionUID = 1L;

	/**
	 * Constructor for OperationNotAllowedException
	 *
	 * @param msg Detailed description of error situation
	 * @param moType MO type
	 */
	public OperationNotAllowedException(String msg, String moType) {
		super("OperationNotAllowed");
		addVariableValue("msg: ", msg);
		addVariableValue("moType: ", moType);
	}
}
