// Stand-in for the IP OAM part's IpAtmLink MO interface (outside code): its IPv4 address and subnet mask.
package se.elnolia.cello.ipoam;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface IpAtmLinkMo extends ManagedObject {

    String getIpAddress(Coordinator coordinator) throws MoAccessException;

    String getSubnetMask(Coordinator coordinator) throws MoAccessException;
}
