// Stand-in for the synchronization part's marker of an IP sync reference (outside code): no members are called.
package se.elnolia.cello.sync;

public interface IpSyncReference {
}
