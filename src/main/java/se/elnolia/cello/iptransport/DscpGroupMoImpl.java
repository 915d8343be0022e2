/*
 * Validates and exposes the DSCP value list of a DSCP group managed object whose parent is an
 * IpInterfaceMo or an Ipv6InterfaceMo. The superclass validation result is checked for repeated
 * values, and its length is cached before being returned. The FRO id and PIU id lookups both
 * branch on the parent's type, and only the Ipv6InterfaceMo branch uses the coordinator.
 */
package se.elnolia.cello.iptransport;

import se.elnolia.cello.equipment.PiuUtils;
import se.elnolia.cello.mao.AttrValueNotUniqueException;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;

public class DscpGroupMoImpl extends DscpGroupMoGen {
    /**
     * Stays 0 until validateDscpValues succeeds at least once, so getLengthOfDscpList reports 0
     * before that.
     */
    private int dscpListLength = 0;

    public DscpGroupMoImpl(ManagedObject parent,
                           AttrList initialAttributes,
                           String name,
                           Coordinator coordinator,
                           FroProxy froProxy) throws MoAccessException {
        super(coordinator, parent, name, froProxy, initialAttributes);
    }

    public DscpGroupMoImpl(MoData data, FroProxy froProxy) throws MoNameAlreadyTakenException {
        super(data, froProxy);

    }

    
    protected int[] validateDscpValues(final AttrList initialAttributes, final int[] dscps,
        final Coordinator coordinator)
            throws MoAccessException {
        int[] validatedDscps = super.validateDscpValues(initialAttributes, dscps, coordinator);
        // Runs before the length is stored, so a list with a duplicate throws and leaves the
        // previously cached length unchanged.
        checkForUniqueElements(validatedDscps);
        // Remembered so that getLengthOfDscpList can report it later
        dscpListLength=validatedDscps.length;
        return validatedDscps;
    }

    /**
     * Any parent that is not an IpInterfaceMo is cast to Ipv6InterfaceMo, so the parent must be
     * one of these two types.
     */
    protected int getIpIfFroId(final Coordinator coordinator) throws MoAccessException {
        if (getParent() instanceof IpInterfaceMo){
            return (((IpInterfaceMo) getParent()).getFroId(coordinator));
            
        }else {
            return ((Ipv6InterfaceMo) getParent()).getFroId(coordinator);
            
        }
    }
    /**
     * For IPv4 the PIU is searched from the parent interface itself, while for IPv6 it is searched
     * from the object that the interface's Ethernet reference points to.
     */
    protected int getPiuId(final Coordinator coordinator) throws MoAccessException {
        if (getParent() instanceof IpInterfaceMo) {
            return PiuUtils.findPiuParentFroId(getParent());
        } else {
            return PiuUtils.findPiuParentFroId(((Ipv6InterfaceMo) getParent())
                    .getEthernetRef(coordinator));
        }
    }

    protected int getLengthOfDscpList(final Coordinator coordinator) throws MoAccessException {
        return dscpListLength;
    }

    /**
     * Compares every pair once, so the cost is quadratic in the list length; for [3, 5, 3] the
     * pair i=0, j=2 matches and the exception is thrown, while empty and one-element lists pass.
     */
    private void checkForUniqueElements(int[] dscpValues) throws MoAccessException {
        int listSize = dscpValues.length;
        for (int i = 0; i < listSize; i++) {
            for (int j = i + 1; j < listSize; j++) {
                if (dscpValues[j] == dscpValues[i]) {
                    throw new AttrValueNotUniqueException("dscpValues", "DscpGroup");
                }
            }
        }
    }

}
