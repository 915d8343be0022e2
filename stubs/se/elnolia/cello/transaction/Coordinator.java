// Stand-in for the node platform's transaction coordinator (outside code): holds the resources
// registered in one transaction; commit prepares each, then commits each; a failure rolls all back.
package se.elnolia.cello.transaction;

import java.util.ArrayList;
import java.util.List;

public class Coordinator {

    private static int lastId = 0;

    private final int id;

    private final List<Resource> resources = new ArrayList<Resource>();

    private boolean active = true;

    Coordinator() {
        synchronized (Coordinator.class) {
            id = ++lastId;
        }
    }

    public int getTransactionID() {
        return id;
    }

    public synchronized void registerResource(Resource resource) throws InactiveTransactionException {
        if (!active) {
            throw new InactiveTransactionException();
        }
        if (!resources.contains(resource)) {
            resources.add(resource);
        }
    }

    synchronized void commit() throws TransactionRolledBackException, InactiveTransactionException {
        if (!active) {
            throw new InactiveTransactionException();
        }
        try {
            for (int i = 0; i < resources.size(); i++) {
                if (!resources.get(i).prepare()) {
                    throw new TransactionRolledBackException();
                }
            }
        } catch (RuntimeException | TransactionRolledBackException e) {
            rollback();
            throw e instanceof TransactionRolledBackException ? (TransactionRolledBackException) e
                    : (TransactionRolledBackException) new TransactionRolledBackException().initCause(e);
        }
        active = false;
        for (Resource resource : resources) {
            resource.commit();
        }
    }

    synchronized void rollback() {
        if (!active) {
            return;
        }
        active = false;
        for (int i = resources.size() - 1; i >= 0; i--) {
            resources.get(i).rollback();
        }
    }

    public String toString() {
        return "Coordinator " + id;
    }
}
