// Stand-in for the equipment part's PlugInUnit MO (outside code): a stand-in MO whose device-side id
// (froId, also its resource id) the equipment part gives it when made; a froId given at create wins. start()
// makes them known as the equipment part's service PlugInUnitRepository (found by froId).
package se.elnolia.cello.node;

import se.elnolia.cello.equipment.PlugInUnitMaoi;
import se.elnolia.cello.equipment.PlugInUnitMo;
import se.elnolia.cello.equipment.PlugInUnitMoInternal;
import se.elnolia.cello.managedelement.PlugInUnitRepository;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.MaoFroTypeConverter;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.support.servloc.ServiceLocatorFacade;
import se.elnolia.cello.transaction.Coordinator;

public class PlugInUnitStandIn extends StandInMo implements PlugInUnitMo, PlugInUnitMoInternal, PlugInUnitMaoi,
        FroInfo {

    private static int lastFroId;

    public PlugInUnitStandIn(ManagedObject parent, String type, String name, Coordinator coordinator)
            throws MoAccessException {
        super(parent, type, name, coordinator);
        setAttribute("froId", nextFroId(), null);
    }

    /** Adds the service PlugInUnitRepository: the PlugInUnit of a froId, null if none. */
    static void start() {
        ServiceLocatorFacade.getRepository().addService((PlugInUnitRepository) (piuFroId, coordinator) ->
            MaoFroTypeConverter.froId2MaoInstance("PlugInUnit", piuFroId, coordinator), PlugInUnitRepository.class, null);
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
