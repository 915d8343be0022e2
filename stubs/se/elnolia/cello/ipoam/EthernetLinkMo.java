// Stand-in for the IP OAM part's EthernetLink MO interface (outside code): its IPv4 addresses, structs
// of ipAddress and prefixLength.
package se.elnolia.cello.ipoam;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;

public interface EthernetLinkMo extends ManagedObject {

    Struct[] getIpv4Addresses(Coordinator coordinator) throws MoAccessException;
}
