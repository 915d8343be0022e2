// Stand-in for the IP OAM part's build interface of an IpInterface that an IpHostLink uses (outside code):
// its network prefix length.
package se.elnolia.cello.ipoam;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface IpInterfaceBuildIF {

    int getNetworkPrefixLength(Coordinator coordinator) throws MoAccessException;
}
