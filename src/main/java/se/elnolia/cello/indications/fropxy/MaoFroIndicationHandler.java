package se.elnolia.cello.indications.fropxy;

import java.util.Map;

import se.elnolia.cello.transaction.Coordinator;

/**
 * Routes the indications of one FRO type to the Mao objects subscribed for
 * their FRO ids.
 *
 */
public interface MaoFroIndicationHandler {

	/**
	 * Subscribes a Mao object for the indications of a FRO id. With a
	 * coordinator, the subscription is undone if the transaction rolls back.
	 *
	 * @param coordinator the transaction, or null
	 * @param subscriber the Mao object
	 * @param froId the FRO id
	 */
	void registerForNotifications(Coordinator coordinator, MaoFroIndicationSubscriber subscriber, int froId);

	/**
	 * Removes the subscription of a FRO id when the transaction commits.
	 *
	 * @param coordinator the transaction
	 * @param froId the FRO id
	 */
	void deregisterForNotifications(Coordinator coordinator, int froId);

	/**
	 * Returns the subscriptions.
	 *
	 * @return map of FRO id (Integer) to subscriber
	 */
	Map getSubscriptions();
}
