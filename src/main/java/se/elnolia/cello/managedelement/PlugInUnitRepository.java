package se.elnolia.cello.managedelement;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * The service that finds a PlugInUnit MO by the id of its FRO.
 */
public interface PlugInUnitRepository {

	/**
	 * @return the PlugInUnit MO of the FRO, null if there is none
	 */
	ManagedObject lookupInstance(int piuFroId, Coordinator coordinator) throws MoAccessException;
}
