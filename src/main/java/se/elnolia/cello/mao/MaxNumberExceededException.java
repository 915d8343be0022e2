package se.elnolia.cello.mao;

import se.elnolia.cello.moframework.MoAccessException;

/**
 * Exception raised when the maximum number of MOs or of reservers is exceeded.
 */
public class MaxNumberExceededException extends MoAccessException {

	private static final long serialVersionUID = 1L;

	/**
	 * Constructor for MaxNumberExceededException
	 *
	 * @param first MO type or detailed description, as the caller gives them
	 * @param second detailed description or MO type
	 */
	public MaxNumberExceededException(String first, String second) {
		super("MaxNumberExceeded");
		addVariableValue("", first);
		addVariableValue("", second);
	}
}
