// Stand-in for the IP OAM part's IpHostLink MO (outside code): a stand-in MO whose IPv4 address and IPv6
// addresses and IpInterface are the attributes given at create or set (ipAddress, ipv6Addresses,
// ipInterfaceMoRef).
package se.elnolia.cello.node;

import se.elnolia.cello.ipoam.IpHostLinkMo;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;

public class IpHostLinkStandIn extends StandInMo implements IpHostLinkMo {

    public IpHostLinkStandIn(ManagedObject parent, String type, String name, Coordinator coordinator)
            throws MoNameAlreadyTakenException {
        super(parent, type, name, coordinator);
    }

    public String getIpAddress(Coordinator coordinator) throws MoAccessException {
        return (String) getAttribute("ipAddress", coordinator);
    }

    public Struct[] getIpv6Addresses(Coordinator coordinator) throws MoAccessException {
        return (Struct[]) getAttribute("ipv6Addresses", coordinator);
    }

    public ManagedObject getIpInterfaceMoRef(Coordinator coordinator) throws MoAccessException {
        return (ManagedObject) getAttribute("ipInterfaceMoRef", coordinator);
    }
}
