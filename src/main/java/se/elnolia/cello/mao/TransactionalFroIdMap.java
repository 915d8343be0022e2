package se.elnolia.cello.mao;

import java.util.HashMap;
import java.util.Map;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Maps FRO ids to their MOs. Changes made in a transaction are seen by that transaction at once
 * and by the others only after it commits.
 */
public class TransactionalFroIdMap {

	private final Map committed = new HashMap();

	private final ConcurrentTransactionHandler handler;

	public TransactionalFroIdMap(ConcurrentTransactionHandler handler) {
		this.handler = handler;
	}

	/**
	 * Maps the FRO id to the MO when the transaction commits.
	 */
	public void put(int froId, ManagedObject mo, Coordinator coordinator) {
		handler.getPendingChanges(coordinator, committed).put(new Integer(froId), mo);
	}

	/**
	 * Maps the FRO id to the MO at once, for an MO recovered outside a transaction.
	 */
	public void put(int froId, ManagedObject mo) {
		synchronized (committed) {
			committed.put(new Integer(froId), mo);
		}
	}

	/**
	 * Removes the FRO id when the transaction commits.
	 */
	public void remove(int froId, Coordinator coordinator) {
		handler.getPendingChanges(coordinator, committed).put(new Integer(froId), null);
	}

	/**
	 * @return the MO of the FRO id as the transaction sees it, null if none
	 */
	public ManagedObject get(int froId, Coordinator coordinator) {
		Integer key = new Integer(froId);
		Map changes = handler.lookupPendingChanges(coordinator);
		if (changes != null && changes.containsKey(key)) {
			return (ManagedObject) changes.get(key);
		}
		synchronized (committed) {
			return (ManagedObject) committed.get(key);
		}
	}
}
