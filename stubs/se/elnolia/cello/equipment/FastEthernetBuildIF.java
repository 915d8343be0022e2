// Stand-in for the equipment part's build interface of FastEthernet (outside code): no members are called.
package se.elnolia.cello.equipment;

public interface FastEthernetBuildIF {
}
