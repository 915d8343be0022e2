// Stand-in for the node platform's notification service (outside code): an attribute value change
// (AVC) notification is printed as one line, when its transaction commits (none on a rollback).
package se.elnolia.cello.moframework;

import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.InactiveTransactionException;
import se.elnolia.cello.transaction.Resource;
import se.elnolia.cello.util.library.Lib;

public class NotificationSender {

    private static final NotificationSender INSTANCE = new NotificationSender();

    public static NotificationSender instance() {
        return INSTANCE;
    }

    public void pushAVC(ManagedObject mo, String[] names, Object[] values) {
        pushAVC(mo, names, values, null);
    }

    public void pushAVC(ManagedObject mo, String[] names, Object[] values, Coordinator coordinator) {
        StringBuilder line = new StringBuilder("AVC " + mo.getLocalDistinguishedName());
        for (int i = 0; i < names.length; i++) {
            line.append(' ').append(names[i]).append('=').append(Lib.toString(values[i]));
        }
        try {
            if (coordinator != null) {
                coordinator.registerResource(new Resource() {
                    public boolean prepare() {
                        return true;
                    }

                    public void commit() {
                        System.out.println(line);
                    }

                    public void rollback() {
                    }
                });
                return;
            }
        } catch (InactiveTransactionException e) {
            // the transaction has ended: sent at once
        }
        System.out.println(line);
    }
}
