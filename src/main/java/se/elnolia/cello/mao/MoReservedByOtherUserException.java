package se.elnolia.cello.mao;

import se.elnolia.cello.moframework.MoAccessException;

/**
 * Exception raised when the MO is reserved by a user of another type.
 */
public class MoReservedByOtherUserException extends MoAccessException {

	private static final long serialVersionUID = 1L;

	/**
	 * Constructor for MoReservedByOtherUserException
	 *
	 * @param reserver type of the MO that tries the reservation
	 * @param moType MO type
	 * @param otherUser type of the MO already holding it
	 */
	public MoReservedByOtherUserException(String reserver, String moType, String otherUser) {
		super("MoReservedByOtherUser");
		addVariableValue("reserver: ", reserver);
		addVariableValue("moType: ", moType);
		addVariableValue("otherUser: ", otherUser);
	}
}
