// Stand-in for the node platform's notification service (outside code): an attribute value change
// (AVC) notification is printed as one line.
package se.elnolia.cello.moframework;

import se.elnolia.cello.transaction.Coordinator;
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
        System.out.println(line);
    }
}
