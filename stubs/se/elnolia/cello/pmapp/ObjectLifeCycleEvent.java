// Stand-in for the node platform's PM application (outside code): tells the PM application's
// life-cycle listener at once that an MO with PM counters was created (or deleted).
package se.elnolia.cello.pmapp;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.support.thread.ActionEvent;
import se.elnolia.cello.support.thread.ActionListener;
import se.elnolia.cello.transaction.Coordinator;

public class ObjectLifeCycleEvent {
    public static final int CREATED = 1;
    public static final int DELETED = 2;

    public ObjectLifeCycleEvent(ActionListener listener, ManagedObject mo, boolean created, int id,
            Coordinator coordinator) {
        listener.actionPerformed(new ActionEvent(mo, created ? CREATED : DELETED, mo.getLocalDistinguishedName()));
    }
}
