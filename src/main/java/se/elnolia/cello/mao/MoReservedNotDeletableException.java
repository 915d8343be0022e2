package se.elnolia.cello.mao;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;

/**
 * Exception raised when an MO that is reserved by other MOs is to be deleted.
 */
public class MoReservedNotDeletableException extends MoAccessException {

	private static final long serialVersionUID = 1L;

	/**
	 * Constructor for MoReservedNotDeletableException
	 *
	 * @param moType MO type
	 */
	public MoReservedNotDeletableException(String moType) {
		super("MoReservedNotDeletable");
		addVariableValue("moType: ", moType);
	}

	/**
	 * Constructor for MoReservedNotDeletableException
	 *
	 * @param mo the reserved MO
	 */
	public MoReservedNotDeletableException(ManagedObject mo) {
		super("MoReservedNotDeletable");
		addVariableValue("mo: ", mo);
	}
}
