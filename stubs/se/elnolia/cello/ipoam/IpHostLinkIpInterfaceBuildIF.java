// Stand-in for the IP OAM part's build interface of the interfaces an IpHostLink can stand on (outside code): no members are called.
package se.elnolia.cello.ipoam;

public interface IpHostLinkIpInterfaceBuildIF {
}
