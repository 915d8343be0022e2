// Stand-in for the IP OAM part's build interface of IpInterfaceGroup (outside code): no members are called.
package se.elnolia.cello.ipoam;

public interface IpInterfaceGroupBuildIF {
}
