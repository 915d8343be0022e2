// Stand-in for the equipment part's GeneralProcessorUnit MO (outside code): a stand-in MO whose
// reservedBy is the sequence of MOs given at create or set (none if not given).
package se.elnolia.cello.node;

import se.elnolia.cello.equipment.GeneralProcessorUnitMo;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;

public class GeneralProcessorUnitStandIn extends StandInMo implements GeneralProcessorUnitMo {

    public GeneralProcessorUnitStandIn(ManagedObject parent, String type, String name, Coordinator coordinator)
            throws MoNameAlreadyTakenException {
        super(parent, type, name, coordinator);
    }

    public ManagedObject[] getReservedBy(Coordinator coordinator) throws MoAccessException {
        Object reservedBy = getAttributeMap().get("reservedBy");
        return reservedBy == null ? new ManagedObject[0] : (ManagedObject[]) reservedBy;
    }
}
