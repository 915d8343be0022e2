// Stand-in for the equipment part's PiuDevice MO interface (outside code): its device-side id.
package se.elnolia.cello.equipment;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface PiuDeviceMo extends ManagedObject {

    int getFroId(Coordinator coordinator) throws MoAccessException;
}
