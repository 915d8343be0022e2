// Stand-in for the node platform's persistent MO data (outside code): an MO's stored attributes, kept
// in a store by LDN that a restart recovers MOs from. Making and deleting it, and every change to its
// attributes after handleTransaction(coordinator, WRITE_ACCESS), are undone when that transaction
// rolls back.
package se.elnolia.cello.moframework;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.InactiveTransactionException;
import se.elnolia.cello.transaction.Resource;

public class MoData {

    public static final int READ_ACCESS = 0;

    public static final int WRITE_ACCESS = 1;

    private static final Map<String, MoData> STORE = new TreeMap<String, MoData>();

    private final String ldn;

    private final String type;

    private Map<String, Attribute> attributes = new LinkedHashMap<String, Attribute>();

    private int revision;

    /** The transaction writing this data, and what to restore if it rolls back. */
    private Coordinator writer;

    private Map<String, Attribute> savedAttributes;

    private List<Object> savedValues;

    private int savedRevision;

    private boolean savedStored;

    public MoData(String ldn, String type, boolean persistent, Coordinator coordinator) {
        this.ldn = ldn;
        this.type = type;
        join(coordinator);
        synchronized (STORE) {
            STORE.put(ldn, this);
        }
    }

    /** @return every stored MoData in LDN order, parents before children */
    public static List<MoData> getStored() {
        synchronized (STORE) {
            return new ArrayList<MoData>(STORE.values());
        }
    }

    public String getLocalDistinguishedName() {
        return ldn;
    }

    public String getType() {
        return type;
    }

    public void registerPersistentAttr(Attribute attribute) {
        attributes.put(attribute.getName(), attribute);
    }

    public Attribute getAttribute(String name) {
        return attributes.get(name);
    }

    public int getRevision() {
        return revision;
    }

    public void setRevision(int revision) {
        this.revision = revision;
    }

    public void handleTransaction(Coordinator coordinator, int access) throws TransactionRequiredException {
        if (access == WRITE_ACCESS) {
            if (coordinator == null) {
                throw new TransactionRequiredException();
            }
            join(coordinator);
        }
    }

    public void delete(Coordinator coordinator) throws TransactionRequiredException {
        handleTransaction(coordinator, WRITE_ACCESS);
        synchronized (STORE) {
            STORE.remove(ldn);
        }
    }

    /** Takes part in the transaction: saves the state it may have to restore. */
    private synchronized void join(final Coordinator coordinator) {
        if (coordinator == null || coordinator == writer) {
            return;
        }
        writer = coordinator;
        savedAttributes = new LinkedHashMap<String, Attribute>(attributes);
        savedValues = new ArrayList<Object>();
        for (Attribute attribute : attributes.values()) {
            savedValues.add(attribute.copyValue());
        }
        savedRevision = revision;
        synchronized (STORE) {
            savedStored = STORE.get(ldn) == this;
        }
        try {
            coordinator.registerResource(new Resource() {
                public boolean prepare() {
                    return true;
                }

                public void commit() {
                    end(coordinator, false);
                }

                public void rollback() {
                    end(coordinator, true);
                }
            });
        } catch (InactiveTransactionException e) {
            writer = null;
            throw new IllegalStateException(e);
        }
    }

    private synchronized void end(Coordinator coordinator, boolean rollback) {
        if (writer != coordinator) {
            return;
        }
        writer = null;
        if (rollback) {
            attributes = savedAttributes;
            int i = 0;
            for (Attribute attribute : attributes.values()) {
                attribute.value = savedValues.get(i++);
            }
            revision = savedRevision;
            synchronized (STORE) {
                if (savedStored) {
                    STORE.put(ldn, this);
                } else if (STORE.get(ldn) == this) {
                    STORE.remove(ldn);
                }
            }
        }
    }
}
