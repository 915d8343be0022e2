package se.elnolia.cello.mao;

import se.elnolia.cello.moframework.MoAccessException;

/**
 * Exception raised when the MO can not be deleted now.
 */
public class MoCanNotBeDeletedException extends MoAccessException {

	private static final long serialVersionUID = 1L;

	/**
	 * Constructor for MoCanNotBeDeletedException
	 *
	 * @param msg Detailed description of error situation
	 */
	public MoCanNotBeDeletedException(String msg) {
		super("MoCanNotBeDeleted");
		addVariableValue("msg: ", msg);
	}
}
