// Stand-in for the synchronization part's marker of a GigaBitEthernet usable as a sync reference (outside code): no members are called.
package se.elnolia.cello.sync;

public interface GigabitEthernetRef {
}
