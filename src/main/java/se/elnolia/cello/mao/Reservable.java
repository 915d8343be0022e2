package se.elnolia.cello.mao;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * An MO that other MOs reserve while they refer to it; a reserved MO can not be deleted.
 */
public interface Reservable {

	/**
	 * Reserves this MO for the referring MO.
	 */
	void reserve(ManagedObject reserver, Coordinator coordinator) throws MoAccessException;

	/**
	 * Releases the reservation of the referring MO.
	 */
	void release(ManagedObject reserver, Coordinator coordinator) throws MoAccessException;
}
