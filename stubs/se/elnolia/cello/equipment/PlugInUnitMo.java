// Stand-in for the equipment part's PlugInUnit MO interface (outside code): its device-side id.
package se.elnolia.cello.equipment;

import se.elnolia.cello.equipment.mom.PlugInUnit;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface PlugInUnitMo extends ManagedObject, PlugInUnit {

    int getFroId(Coordinator coordinator) throws MoAccessException;
}
