// Stand-in for the IP OAM part's EthernetLink MO (outside code): a stand-in MO whose IPv4 addresses are
// the attribute given at create or set (ipv4Addresses, structs {ipAddress=...,prefixLength=...}).
package se.elnolia.cello.node;

import se.elnolia.cello.ipoam.EthernetLinkMo;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;

public class EthernetLinkStandIn extends StandInMo implements EthernetLinkMo {

    public EthernetLinkStandIn(ManagedObject parent, String type, String name, Coordinator coordinator)
            throws MoNameAlreadyTakenException {
        super(parent, type, name, coordinator);
    }

    public Struct[] getIpv4Addresses(Coordinator coordinator) throws MoAccessException {
        return (Struct[]) getAttribute("ipv4Addresses", coordinator);
    }
}
