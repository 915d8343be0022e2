// Stand-in for the synchronization part's interface of MOs that a sync reference reserves (outside code).
package se.elnolia.cello.sync;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface SyncReservable {

    void syncReserve(Coordinator coordinator, ManagedObject client) throws MoAccessException;

    void syncRelease(Coordinator coordinator, ManagedObject client) throws MoAccessException;
}
