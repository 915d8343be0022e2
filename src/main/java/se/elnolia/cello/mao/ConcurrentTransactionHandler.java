package se.elnolia.cello.mao;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.InactiveTransactionException;
import se.elnolia.cello.transaction.Resource;

/**
 * Keeps the pending changes of a map per transaction, apart from those of other transactions
 * running at the same time. A transaction's changes reach the map when it commits and are dropped
 * when it rolls back.
 */
public class ConcurrentTransactionHandler {

	/** Coordinator -> Map of pending changes, a null value a removal */
	private final Map pending = new HashMap();

	/**
	 * Returns the pending changes of the transaction, to be applied to the target map on commit.
	 *
	 * @param coordinator the transaction
	 * @param target the map the changes are for
	 * @return the changes, key -> new value, null for a removal
	 */
	synchronized Map getPendingChanges(final Coordinator coordinator, final Map target) {
		Map changes = (Map) pending.get(coordinator);
		if (changes == null) {
			changes = new HashMap();
			try {
				coordinator.registerResource(new Resource() {
					public boolean prepare() {
						return true;
					}

					public void commit() {
						end(coordinator, target);
					}

					public void rollback() {
						end(coordinator, null);
					}
				});
			} catch (InactiveTransactionException e) {
				throw new IllegalStateException(e);
			}
			pending.put(coordinator, changes);
		}
		return changes;
	}

	/**
	 * @return the pending changes of the transaction, null if it has none
	 */
	synchronized Map lookupPendingChanges(Coordinator coordinator) {
		return coordinator == null ? null : (Map) pending.get(coordinator);
	}

	private void end(Coordinator coordinator, Map target) {
		Map changes;
		synchronized (this) {
			changes = (Map) pending.remove(coordinator);
		}
		if (target == null || changes == null) {
			return;
		}
		synchronized (target) {
			for (Iterator it = changes.entrySet().iterator(); it.hasNext();) {
				Map.Entry change = (Map.Entry) it.next();
				if (change.getValue() == null) {
					target.remove(change.getKey());
				} else {
					target.put(change.getKey(), change.getValue());
				}
			}
		}
	}
}
