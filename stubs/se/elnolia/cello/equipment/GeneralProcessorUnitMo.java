// Stand-in for the equipment part's GeneralProcessorUnit MO interface (outside code): the MOs reserving it.
package se.elnolia.cello.equipment;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface GeneralProcessorUnitMo extends ManagedObject {

    ManagedObject[] getReservedBy(Coordinator coordinator) throws MoAccessException;
}
