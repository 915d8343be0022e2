// Stand-in for the equipment part's PlugInUnit MO (outside code): a stand-in MO whose device-side id
// (froId, also its resource id) the equipment part gives it when made; a froId given at create wins.
package se.elnolia.cello.node;

import se.elnolia.cello.equipment.PlugInUnitMaoi;
import se.elnolia.cello.equipment.PlugInUnitMo;
import se.elnolia.cello.equipment.PlugInUnitMoInternal;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public class PlugInUnitStandIn extends StandInMo implements PlugInUnitMo, PlugInUnitMoInternal, PlugInUnitMaoi {

    private static int lastFroId;

    public PlugInUnitStandIn(ManagedObject parent, String type, String name, Coordinator coordinator)
            throws MoAccessException {
        super(parent, type, name, coordinator);
        setAttribute("froId", nextFroId(), null);
    }

    /** @return a device-side id not given before */
    static synchronized int nextFroId() {
        return ++lastFroId;
    }

    public int getFroId(Coordinator coordinator) throws MoAccessException {
        return (Integer) getAttribute("froId", coordinator);
    }

    public int getResourceId(Coordinator coordinator) throws MoAccessException {
        return getFroId(coordinator);
    }
}
