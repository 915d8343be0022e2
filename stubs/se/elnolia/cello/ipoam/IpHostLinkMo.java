// Stand-in for the IP OAM part's IpHostLink MO interface (outside code): its IPv4 and IPv6 addresses and
// the IpInterface it stands on.
package se.elnolia.cello.ipoam;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;

public interface IpHostLinkMo extends ManagedObject {

    String getIpAddress(Coordinator coordinator) throws MoAccessException;

    Struct[] getIpv6Addresses(Coordinator coordinator) throws MoAccessException;

    ManagedObject getIpInterfaceMoRef(Coordinator coordinator) throws MoAccessException;
}
