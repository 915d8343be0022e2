// Stand-in for the IP OAM part's IpAtmLink MO (outside code): a stand-in MO whose IPv4 address and subnet
// mask are the attributes given at create or set (ipAddress, subnetMask).
package se.elnolia.cello.node;

import se.elnolia.cello.ipoam.IpAtmLinkMo;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;

public class IpAtmLinkStandIn extends StandInMo implements IpAtmLinkMo {

    public IpAtmLinkStandIn(ManagedObject parent, String type, String name, Coordinator coordinator)
            throws MoNameAlreadyTakenException {
        super(parent, type, name, coordinator);
    }

    public String getIpAddress(Coordinator coordinator) throws MoAccessException {
        return (String) getAttribute("ipAddress", coordinator);
    }

    public String getSubnetMask(Coordinator coordinator) throws MoAccessException {
        return (String) getAttribute("subnetMask", coordinator);
    }
}
