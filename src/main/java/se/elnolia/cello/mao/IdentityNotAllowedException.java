package se.elnolia.cello.mao;

import se.elnolia.cello.moframework.MoAccessException;

/**
 * Exception raised when the MO identity is empty.
 */
public class IdentityNotAllowedException extends MoAccessException {

	private static final long serialVersionUID = 1L;

	/**
	 * Constructor for IdentityNotAllowedException
	 *
	 * @param moType MO type
	 */
	public IdentityNotAllowedException(String moType) {
		super("IdentityNotAllowed");
		addVariableValue("moType: ", moType);
	}
}
