// Stand-in for the node platform's MO repository (outside code): every MO by its LDN; adding and
// removing take effect at once and are undone when the transaction rolls back.
package se.elnolia.cello.moframework;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.InactiveTransactionException;
import se.elnolia.cello.transaction.Resource;

public class MoRepository {

    private static final MoRepository INSTANCE = new MoRepository();

    private final Map<String, ManagedObject> mos = new LinkedHashMap<String, ManagedObject>();

    public static MoRepository instance() {
        return INSTANCE;
    }

    public synchronized ManagedObject lookup(String ldn) {
        return mos.get(ldn);
    }

    /** @return the MOs of the type, or null when there is none */
    public synchronized MoIterator lookupType(String type) {
        List<ManagedObject> found = find(null, Integer.MAX_VALUE, new MoTypeFilter(type));
        return found.isEmpty() ? null : new MoIterator(found);
    }

    /** @return the MOs below base (all MOs when null), at most depth levels down, that the filter accepts */
    public synchronized MoIterator select(ManagedObject base, int depth, MoTypeFilter filter) {
        return new MoIterator(find(base, depth, filter));
    }

    private List<ManagedObject> find(ManagedObject base, int depth, MoTypeFilter filter) {
        List<ManagedObject> found = new ArrayList<ManagedObject>();
        String prefix = base == null ? "" : base.getLocalDistinguishedName() + ",";
        for (ManagedObject mo : mos.values()) {
            String ldn = mo.getLocalDistinguishedName();
            if (ldn.startsWith(prefix) && ldn.substring(prefix.length()).split(",").length <= depth
                    && (filter == null || filter.accept(mo))) {
                found.add(mo);
            }
        }
        return found;
    }

    /** @return every MO in LDN order, parents before children */
    public synchronized List<ManagedObject> list() {
        return new ArrayList<ManagedObject>(new TreeMap<String, ManagedObject>(mos).values());
    }

    /** Adds the MO; with a coordinator, a rollback removes it again. */
    public void add(final ManagedObject mo, Coordinator coordinator) throws MoNameAlreadyTakenException {
        final String ldn = mo.getLocalDistinguishedName();
        synchronized (this) {
            if (mos.containsKey(ldn)) {
                throw new MoNameAlreadyTakenException(ldn);
            }
            mos.put(ldn, mo);
        }
        undoOnRollback(coordinator, ldn, null);
    }

    /** Removes the MO; with a coordinator, a rollback puts it back. */
    public void remove(ManagedObject mo, Coordinator coordinator) {
        String ldn = mo.getLocalDistinguishedName();
        synchronized (this) {
            mos.remove(ldn);
        }
        undoOnRollback(coordinator, ldn, mo);
    }

    private void undoOnRollback(Coordinator coordinator, final String ldn, final ManagedObject before) {
        if (coordinator == null) {
            return;
        }
        try {
            coordinator.registerResource(new Resource() {
                public boolean prepare() {
                    return true;
                }

                public void commit() {
                }

                public void rollback() {
                    synchronized (MoRepository.this) {
                        if (before == null) {
                            mos.remove(ldn);
                        } else {
                            mos.put(ldn, before);
                        }
                    }
                }
            });
        } catch (InactiveTransactionException e) {
            throw new IllegalStateException(e);
        }
    }
}
