// Stand-in for the IP OAM part's build interface of an IpInterface that an IpHostLink uses (outside code): no members are called.
package se.elnolia.cello.ipoam;

public interface IpInterfaceBuildIF {
}
