// Stand-in for the equipment part's PiuDevice MO (outside code): a stand-in MO with a device-side id
// (froId) given when made, as PlugInUnitStandIn's, that MOs reserve and release (its reservedBy; release goes
// by LDN, as a reserver recovered after a restart is another object).
package se.elnolia.cello.node;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import se.elnolia.cello.equipment.PiuDeviceMo;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public class PiuDeviceStandIn extends StandInMo implements PiuDeviceMo, Reservable, FroInfo {

    public PiuDeviceStandIn(ManagedObject parent, String type, String name, Coordinator coordinator)
            throws MoAccessException {
        super(parent, type, name, coordinator);
        setAttribute("froId", PlugInUnitStandIn.nextFroId(), null);
        setAttribute("reservedBy", new ManagedObject[0], null);
    }

    public int getFroId(Coordinator coordinator) throws MoAccessException {
        return (Integer) getAttribute("froId", coordinator);
    }

    public void reserve(ManagedObject reserver, Coordinator coordinator) throws MoAccessException {
        List<ManagedObject> reservers = new ArrayList<ManagedObject>(Arrays.asList((ManagedObject[]) getAttribute(
                "reservedBy", coordinator)));
        reservers.add(reserver);
        setAttribute("reservedBy", reservers.toArray(new ManagedObject[0]), coordinator);
    }

    public void release(ManagedObject reserver, Coordinator coordinator) throws MoAccessException {
        List<ManagedObject> reservers = new ArrayList<ManagedObject>(Arrays.asList((ManagedObject[]) getAttribute(
                "reservedBy", coordinator)));
        reservers.removeIf(mo -> mo.getLocalDistinguishedName().equals(reserver.getLocalDistinguishedName()));
        setAttribute("reservedBy", reservers.toArray(new ManagedObject[0]), coordinator);
    }
}
