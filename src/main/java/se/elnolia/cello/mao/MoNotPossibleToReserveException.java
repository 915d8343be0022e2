package se.elnolia.cello.mao;

import se.elnolia.cello.moframework.MoAccessException;

/**
 * Exception raised when the MO can not be reserved by one more user.
 */
public class MoNotPossibleToReserveException extends MoAccessException {

	private static final long serialVersionUID = 1L;

	/**
	 * Constructor for MoNotPossibleToReserveException
	 *
	 * @param msg Detailed description of error situation
	 * @param moType MO type
	 */
	public MoNotPossibleToReserveException(String msg, String moType) {
		super("MoNotPossibleToReserve");
		addVariableValue("msg: ", msg);
		addVariableValue("moType: ", moType);
	}
}
