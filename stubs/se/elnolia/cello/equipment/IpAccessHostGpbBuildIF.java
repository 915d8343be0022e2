// Stand-in for the equipment part's build interface of IpAccessHostGpb, a service key (outside code): no members are called.
package se.elnolia.cello.equipment;

public interface IpAccessHostGpbBuildIF {
}
