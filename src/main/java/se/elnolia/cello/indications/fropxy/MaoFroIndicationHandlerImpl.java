package se.elnolia.cello.indications.fropxy;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import se.elnolia.cello.maofro.proxy.MaoFroGenericEventInd;
import se.elnolia.cello.maofro.proxy.MaoFroGenericFaultCeasedInd;
import se.elnolia.cello.maofro.proxy.MaoFroGenericFaultInd;
import se.elnolia.cello.maofro.proxy.MaoFroGenericMomDefinedEventInd;
import se.elnolia.cello.maofro.proxy.MaoFroGenericMomDefinedFaultCeaseInd;
import se.elnolia.cello.maofro.proxy.MaoFroGenericMomDefinedFaultInd;
import se.elnolia.cello.maofro.proxy.MaoFroGenericParameterChdInd;
import se.elnolia.cello.session.NameServerWrapper;
import se.elnolia.cello.session.ServiceSubscriber;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.InactiveTransactionException;
import se.elnolia.cello.transaction.Resource;

/**
 * This class is a handler meant for multiple Mao objects which would like to
 * subscribe to FRO indications. It can be seen as a proxy from the Mao object
 * point of view, thus the placement in the indications.fropxy package. This
 * also means that it is already registered as an interested recipient of FRO
 * indications, which means that such need not be done for the different Mao
 * objects which refer a specific handler/proxy. The subscription mechanism for
 * the handler is to base this on objects with their MO references, in order to
 * be able to offer a transaction fencing from the handler as well. From the
 * handler point of view, these can be seen as Mao proxy objects(not actual
 * proxies) related to a specific Mao object. So, subscribers are registered,
 * and de-registered together with the need for a transaction. One FRO id will
 * have only one subscription within the handler.
 *
 */
public class MaoFroIndicationHandlerImpl implements MaoFroIndicationProxy.Observer,MaoFroIndicationHandler, ServiceSubscriber {

	/**
	 * Container for all the subscriptions
	 *
	 */
	protected Hashtable subscriptions = new Hashtable();

	/**
	 * A collection of handlers. One handler is allocated per
	 * coordinator/transaction.
	 * 
	 */

	private Vector txHandlerList = new Vector();

	/**
	 * For name server handling of name changes of the service name.
	 * 
	 */
	private NameServerWrapper nameServerWrapper = null;

	private int froType;
	private String service;

	/**
	 * Action codes stored in OrderedAction.action. Any other value only produces an error trace in
	 * commit() and rollback().
	 */
	private static final int REGISTER_FOR_NOTIF = 1;
	private static final int DEREGISTER_FOR_NOTIF = 2;

	/**
	 * Trace group for indication dispatch. TRACE_GROUP_LOW is used for the per-action traces in
	 * commit() and rollback().
	 */
	private int TRACE_GROUP = 5;
	private int TRACE_GROUP_LOW = 2;

	/**
	 * Creates a Fro Mao handler meant to handle all indications for one FRO
	 * type.
	 * 
	 * @param serviceName
	 * @param froType
	 */
	public MaoFroIndicationHandlerImpl(String serviceName, int froType) {

		this.froType = froType;
		// This name is fixed here and passed to subscribers with alarms, whereas getServiceName()
		// reads nameServerWrapper rather than this field.
		this.service = serviceName;

		// Register this instance as a message handler to the
		// MaoFroIndicationProxy
		MaoFroIndicationProxy.getInstance().addSubscriber(froType, this);

		// Instantiate NameServerWrapper to enable name changes of the service
		nameServerWrapper = new NameServerWrapper(service,
				this);
	}

	/**
	 * This method registers the subscription as a proxy object for the
	 * respective Mao object. Basically, all registration methods have to be
	 * placed here, in order to be within a transaction, and have the
	 * de-registration at the same time. Please note that the nesting way to
	 * handle transaction resource registration has been implemented so that one
	 * proxy will always handle one specific transaction.
	 * 
	 * One restriction is added, never to subscribe for the same FRO id if there
	 * is an previous subscription already present.
	 * 
	 * @param coordinator
	 * @param moRef
	 * @param froId
	 */
	public void registerForNotifications(Coordinator coordinator,
			MaoFroIndicationSubscriber moRef, int froId) {
		// The subscription takes effect at once, before the transaction commits, so indications
		// for froId reach moRef from now on. commit() leaves it as is and only rollback() can
		// withdraw it. An existing subscription for the same froId is never replaced. With a null
		// coordinator this is the only effect and nothing can undo it.
		registerForNotifications(moRef, froId);
		if (coordinator != null) {
			OrderedAction action = new OrderedAction(froId, moRef,
					REGISTER_FOR_NOTIF);

			if (!subscriptions.containsKey(new Integer(froId))) {
				subscriptions.put(new Integer(froId), moRef);
			}
			// One TxHandlerFroProxy exists per transaction ID. The first action of a transaction
			// creates it and registers it as a resource with the coordinator. Later actions in the
			// same transaction are appended to its list, so they are applied in the order they
			// were issued.
			if (!isRegisteredInTransaction(coordinator)) {
				TxHandlerFroProxy txHandler=new TxHandlerFroProxy(this, action, coordinator);
				txHandlerList.addElement(txHandler);

			} else {
				storeAction(action, coordinator);
			}
		}
	}

	/**
	 * This method handles the adding of indication subscribers which is not
	 * bound to the use of a transaction.
	 * 
	 * @param moRef
	 * @param froId
	 */
	private void registerForNotifications(MaoFroIndicationSubscriber moRef,
			int froId) {
		// The first subscriber for a froId wins. A later one for the same froId is ignored without
		// notice.
		if (!subscriptions.containsKey(new Integer(froId))) {
			subscriptions.put(new Integer(froId), moRef);
		}
	}

	/**
	 * This method removes a subscription as a proxy object for the respective
	 * Mao object. Basically, all methods with deregistration or unregistration
	 * should be placed here in order to have the natural order and benefit of
	 * the atomic transactions imidiatly.
	 * 
	 * @param coordinator
	 * @param froId
	 *            - used to enable retrieval of subscriber when actual removal is
	 *            called.
	 */
	public void deregisterForNotifications(Coordinator coordinator,
			int froId) {
		// Find the subscriber registered for this FRO id
		MaoFroIndicationSubscriber moRef = (MaoFroIndicationSubscriber) subscriptions
				.get(new Integer(froId));
		
		// Save this action to transaction ordering
		OrderedAction action = new OrderedAction(froId, moRef,
				DEREGISTER_FOR_NOTIF);
		// Unlike registration, the removal is only recorded here and carried out in commit().
		// Until then indications for froId still reach the subscriber, and a rollback leaves the
		// subscription untouched. coordinator must not be null, since its transaction ID is read.
		// If nothing is subscribed for froId, the recorded subscriber is null and commit simply
		// removes nothing.
		if (!isRegisteredInTransaction(coordinator)) {
			TxHandlerFroProxy tHandler=new TxHandlerFroProxy(this, action, coordinator);
			txHandlerList.addElement(tHandler);

		} else {
			storeAction(action, coordinator);
		}
	}

	/**
	 * This method handles the removal of indication subscribers which is not
	 * bound to the use of a transaction. The subscription is removed by FRO id.
	 * 
	 * @param moRef
	 * @param froId
	 */
	private void deregisterForNotifications(MaoFroIndicationSubscriber moRef,
			int froId) {
		// Removes whatever subscriber holds froId; moRef is not compared.
		subscriptions.remove(new Integer(froId));
	}

	/**
	 * Removes a transaction handler from the container. May be used to remove
	 * one or more references for the same transaction.
	 * 
	 * @param txHandler
	 */
	private void removeTxHandler(TxHandlerFroProxy txHandler) {
		boolean flag = false;
		for (int i = 0; i < txHandlerList.size(); i++) {
			TxHandlerFroProxy p = (TxHandlerFroProxy) txHandlerList
					.elementAt(i);
			// Handlers are matched by identity, not by transaction ID. An error is traced if the
			// handler is not in the list.
			if (p == txHandler) {
				txHandlerList.removeElementAt(i);
				flag = true;
			}
		}
		if (!flag) {
			MessageLog
					.traceError(
							MaoFroIndicationHandler.class,
							"Private method removeTxHandler error",
							null);
		}
	}

	/**
	 * Stores/Orders an action into a transaction handler, given a transaction.
	 * 
	 * @param action
	 * @param transaction
	 */
	private void storeAction(OrderedAction action, Coordinator transaction) {
		boolean flag = false;

		int pid = transaction.getTransactionID();
		for (int i = 0; i < txHandlerList.size(); i++) {
			// Every handler whose transaction ID matches receives the action. If none matches, the
			// action is dropped and only an error trace is left.
			if (((TxHandlerFroProxy) txHandlerList.elementAt(i)).getTranId() == pid) {
				// Just add the action to the correct transaction handler
				((TxHandlerFroProxy) txHandlerList.elementAt(i)).addAction(
						action, transaction.getTransactionID());
				flag = true;
			}
		}
		if (!flag) {
			MessageLog
					.traceError(
							MaoFroIndicationHandler.class,
							"Private method storeAction error",
							null);
		}
	}

	/**
	 * Checks if this instance is already registered in the current transaction.
	 * 
	 * @param transaction
	 * @return
	 */
	private boolean isRegisteredInTransaction(Coordinator transaction) {
		boolean flag = false;
		// Transactions are told apart by getTransactionID() alone.
		int pid = transaction.getTransactionID();
		for (int i = 0; i < txHandlerList.size(); i++) {
			if (((TxHandlerFroProxy) txHandlerList.elementAt(i)).getTranId() == pid) {
				flag = true;
			}
		}
		return flag;
	}

	/**
	 * Informs all subscribers that all alarms should be ceased. Is invoked when
	 * the service is removed.
	 */
	public void ceaseAllAlarms() {
		// Subscribers are reached through the froIds they hold, so a subscriber registered under
		// several froIds receives ceaseAllAlarms once for each.
		Enumeration allSubscriptions = subscriptions.elements();
		while (allSubscriptions.hasMoreElements()) {
			MaoFroIndicationSubscriber subscriber = (MaoFroIndicationSubscriber) allSubscriptions
					.nextElement();
			subscriber.ceaseAllAlarms(service);
		}
	}

	/**
	 * Propagates this signal to the subscriber of the FRO
	 */
	public void alarmRaised(MaoFroGenericFaultInd signal) {
		MaoFroIndicationSubscriber subscriber = null;
		// Indications are routed by froId only. An indication for an unsubscribed froId is logged
		// with the sender's PID and otherwise dropped.
		if (subscriptions.containsKey(new Integer(signal.getFroId()))) {
			subscriber = (MaoFroIndicationSubscriber) subscriptions
					.get(new Integer(signal.getFroId()));
			MessageLog.trace(this.TRACE_GROUP, this
					.getClass(),
					"alarmRaised() with MaoFroGenericFaultInd for "
							+ "subscriber: " + subscriber + ", "
							+ "with alarmId: " + signal.getSpecificProblem()
							+ ", " + "with froType: "
							+ signal.getFroType() + " and "
							+ "froId: " + signal.getFroId());
			subscriber.alarmRaised(signal, service);
		} else {
			MessageLog.info(this.getClass(),
					"No subscriber could be found for " + "signal "
							+ signal.getClass().getName() + "" + "with alarmId: "
							+ signal.getSpecificProblem() + "and froId "
							+ signal.getFroId()
							+ " " + "received from froType "
							+ signal.getFroType() + " sender pid "
							+ signal.getSender().getPID());
		}

	}

	/**
	 * Propagates this signal to the subscriber of the FRO
	 */
	public void alarmRaised(MaoFroGenericMomDefinedFaultInd signal) {
		MaoFroIndicationSubscriber subscriber = null;
		if (subscriptions.containsKey(new Integer(signal.getFroId()))) {
			subscriber = (MaoFroIndicationSubscriber) subscriptions
					.get(new Integer(signal.getFroId()));
			MessageLog.trace(this.TRACE_GROUP, this
					.getClass(),
					"alarmRaised() with MaoFroGenericMomDefinedFaultInd "
							+ "raised for subscriber: " + subscriber + ", "
							+ "with alarmId: " + signal.getAlarmId() + ", "
							+ "with froType: " + signal.getFroType()
							+ " and " + "froId: " + signal.getFroId());
			subscriber.alarmRaised(signal, service);
		} else {
			MessageLog
					.info(this.getClass(),
							"No subscriber could be found for "
									+ "signal "
									+ signal.getClass().getName()
									+ ""
									+ "with alarmId: "
									+ signal.getAlarmId()
									+ "and froId "
									+ signal.getFroId()
									+ " "
									+ "received from froType "
									+ signal.getFroType()
									+ " sender pid "
									+ signal.getSender().getPID());
		}
	}

	/**
	 * Propagates this signal to the subscriber of the FRO
	 */
	public void alarmCeased(MaoFroGenericFaultCeasedInd signal) {
		MaoFroIndicationSubscriber subscriber = null;
		if (subscriptions.containsKey(new Integer(signal.getFroId()))) {
			subscriber = (MaoFroIndicationSubscriber) subscriptions
					.get(new Integer(signal.getFroId()));
			MessageLog
					.trace(
							this.TRACE_GROUP,
							this.getClass(),
							"alarmCeased() with MaoFroGenericFaultCeasedInd "
									+ "for subscriber: " + subscriber + ", "
									+ "with alarmId: "
									+ signal.getSpecificProblem() + ", "
									+ "with froType: " + signal.getFroType()
									+ " and " + "froId: "
									+ signal.getFroId());
			subscriber.alarmCeased(signal);
		} else {
			MessageLog
					.info(this.getClass(),
							"No subscriber could be found for "
									+ "signal "
									+ signal.getClass().getName()
									+ " "
									+ "with froId "
									+ signal.getFroId()
									+ "and alarmId: "
									+ signal.getSpecificProblem()
									+ "received from froType "
									+ signal.getFroType()
									+ " sender pid "
									+ signal.getSender().getPID());
		}
	}

	/**
	 * Propagates this signal to the subscriber of the FRO
	 */
	public void alarmCeased(MaoFroGenericMomDefinedFaultCeaseInd signal) {
		MaoFroIndicationSubscriber subscriber = null;
		if (subscriptions.containsKey(new Integer(signal.getFroId()))) {
			subscriber = (MaoFroIndicationSubscriber) subscriptions
					.get(new Integer(signal.getFroId()));
			MessageLog.trace(this.TRACE_GROUP, this
					.getClass(),
					"alarmCeased() with MaoFroGenericMomDefinedFaultCeaseInd "
							+ "for subscriber: " + subscriber + ", "
							+ "with alarmId: " + signal.getAlarmId() + ", "
							+ "with froType: " + signal.getFroType()
							+ " and " + "froId: " + signal.getFroId());
			subscriber.alarmCeased(signal);
		} else {
			MessageLog
					.info(this.getClass(), "No subscriber could be found for "
							+ "signal " + signal.getClass().getName()
							+ " with alarmId: " + signal.getAlarmId()
							+ " and froId " + signal.getFroId()
							+ " received from froType " + signal.getFroType()
							+ " sender pid " + signal.getSender().getPID());
		}
	}

	/**
	 * Propagates this signal to the subscriber of the FRO
	 */
	public void eventRaised(MaoFroGenericEventInd signal) {
		MaoFroIndicationSubscriber subscriber = null;
		if (subscriptions.containsKey(new Integer(signal.getFroId()))) {
			subscriber = (MaoFroIndicationSubscriber) subscriptions
					.get(new Integer(signal.getFroId()));
			MessageLog.trace(this.TRACE_GROUP, this
					.getClass(),
					"eventRaised() with MaoFroGenericEventInd with eventId "
							+ signal.getSpecificEvent()
							+ " for subscriber: " + subscriber + ", "
							+ "with froType: " + signal.getFroType()
							+ " and " + "froId: " + signal.getFroId());
			subscriber.eventRaised(signal);
		} else {
			MessageLog
					.info(this.getClass(),
							"No subscriber could be found for "
									+ "signal "
									+ signal.getClass().getName()
									+ " "
									+ "with eventId "
									+ signal.getSpecificEvent()
									+ " and froId "
									+ signal.getFroId()
									+ " received "
									+ "from froType "
									+ signal.getFroType()
									+ " sender pid "
									+ signal.getSender().getPID());
		}
	}

	/**
	 * Propagates this signal to the subscriber of the FRO
	 */
	public void eventRaised(MaoFroGenericMomDefinedEventInd signal) {
		MaoFroIndicationSubscriber subscriber = null;
		if (subscriptions.containsKey(new Integer(signal.getFroId()))) {
			subscriber = (MaoFroIndicationSubscriber) subscriptions
					.get(new Integer(signal.getFroId()));
			MessageLog.trace(this.TRACE_GROUP, this
					.getClass(),
					"eventRaised() with MaoFroGenericMomDefinedEventInd with "
							+ "eventId " + signal.getEventId()
							+ " for subscriber: " + subscriber + ", "
							+ "with froType: " + signal.getFroType()
							+ " and " + "froId: " + signal.getFroId());
			subscriber.eventRaised(signal);
		} else {
			// Here an unmatched indication is traced as an error, while the other indication types
			// only log it at info level.
			MessageLog
					.traceError(this.getClass(),
							"No subscriber could be found for "
									+ "signal "
									+ signal.getClass().getName()
									+ " "
									+ "with eventId: "
									+ signal.getEventId()
									+ " and froId "
									+ signal.getFroId()
									+ " received "
									+ "from froType "
									+ signal.getFroType()
									+ " sender pid "
									+ signal.getSender().getPID());
		}
	}

	/**
	 * Receives indication of changed fro parameter status and propagates this
	 * signal to appropriate subscribers.
	 */
	public void parameterChanged(MaoFroGenericParameterChdInd signal) {
		MaoFroIndicationSubscriber subscriber = null;
		// Code to send info to a subscriber
		if (subscriptions.containsKey(new Integer(signal.getFroId()))) {
			subscriber = (MaoFroIndicationSubscriber) subscriptions
					.get(new Integer(signal.getFroId()));
			MessageLog.trace(this.TRACE_GROUP, this
					.getClass(),
					"parameterChanged() shall be called for subscriber: "
							+ subscriber + ", " + "with froType: "
							+ signal.getFroType() + " and " + "froId: "
							+ signal.getFroId());
			subscriber.parameterChanged(signal);
		} else {
			MessageLog.info(this.getClass(),
					"No subscriber could be found for " + "signal "
					+ signal.getClass().getName() + " "
					+ "with froId " + signal.getFroId()
					+ " received from froType " + signal.getFroType()
					+ " sender pid " + signal.getSender().getPID());
		}
	}

	/**
	 * Nothing to do when the service appears; subscriptions are made explicitly through
	 * registerForNotifications.
	 */
	public void serviceAdded() {
	};

	/**
	 * Informs all subscribers that all alarms should be ceased. Is invoked when
	 * the service is removed.
	 */
	public void serviceRemoved() {
		ceaseAllAlarms();
	}

	/**
	 * Returns the live table, not a copy. Changes made through it alter which subscriber receives
	 * indications.
	 */
	public Map getSubscriptions() {
		return subscriptions;
	}

	public String getServiceName() {
		return nameServerWrapper.getServiceName();
	}

	/*
	 * ================================================================
	 * TransactionHandler Class
	 * ================================================================
	 */
	/**
	 * The actual transaction handler. Is created when a (at least) one
	 * registration from a coordinator happens. When the transaction handler is
	 * created, an ordered list is added as well.
	 * 
	 * 
	 */
	private class TxHandlerFroProxy implements Resource {
		private int tranId;
		private Vector actionList = new Vector();
		MaoFroIndicationHandlerImpl indicationHandlerRef;

		/**
		 * This constructor is called when the first action of a transaction
		 * is ordered, and the transaction handler is being created.
		 * 
		 * @param ref
		 *            - Reference to the owning indication handler
		 * @param action
		 *            - Action to be made on the MO.
		 * @param transaction
		 *            - Reference to the transaction under which this operation
		 *            take place.
		 */
		private TxHandlerFroProxy(MaoFroIndicationHandlerImpl ref,
				OrderedAction action, Coordinator transaction) {
			this.indicationHandlerRef = ref;
			tranId = transaction.getTransactionID();
			actionList.addElement(action);

			try {
				// If the transaction is no longer active, the resource is never called back, so
				// the single action is undone straight away through rollback().
				transaction.registerResource(this);
			} catch (InactiveTransactionException ite) {
				rollback();
			}
		}

		/**
		 * This method can orders the handler to add an action to the current
		 * ordered list. Used between, mostly in the middle, of the transaction
		 * handler creation. The private method storeAction() will select the
		 * right instance of the transaction handler to add it to, and then this
		 * will be called.
		 * 
		 * @param action
		 *            - The action to be handled
		 * @param pid
		 *            - The ID of the transaction
		 */
		public void addAction(OrderedAction action, int pid) {
			// A mismatching ID is traced, but the action is still appended.
			if (this.tranId != pid) {
				MessageLog.traceError(MaoFroIndicationHandler.class,
						"Method addAction error.", null);
			}
			actionList.addElement(action);
		}

		/**
		 * Returns the ID of the transaction for which the handler is handling
		 * the ordered list of actions
		 * 
		 * @return
		 */
		public int getTranId() {
			return this.tranId;
		}

		/*
		 * ================================================================
		 * Methods to realize TX resource ================================================================
		 */
		/**
		 * Invoked when the coordinator tries to commit the transaction included
		 * in this coordinator. First the list is traversed and deregistrations
		 * are carried out in order. Then the proxy removes itself from the list
		 * of current TxHandlers.
		 */
		public void commit() {
			// Registrations were applied when they were ordered, so only deregistrations remain
			// here, and they run in list order. For example, deregister(froId 7) followed by
			// register(froId 7, B) in one transaction leaves 7 unsubscribed. The register finds 7
			// still held and adds nothing, and commit then removes 7.
			for (int i = 0; i < actionList.size(); i++) {
				OrderedAction action = (OrderedAction) actionList
						.elementAt(i);
				MessageLog.trace(TRACE_GROUP_LOW, this
						.getClass(),
						"registerAction in commit(): " + action);
				if (action.action == REGISTER_FOR_NOTIF) {
					//do nothing in this case
				} else if (action.action == DEREGISTER_FOR_NOTIF) {
					indicationHandlerRef.deregisterForNotifications(action.maoRef, action.froId);
				} else {
					MessageLog
							.traceError(
									MaoFroIndicationHandler.class,
									"rollback - trouble report this",
									null);
				}
			}

			// Detaching the handler means a later transaction with the same ID gets a fresh
			// handler and action list.
			indicationHandlerRef.removeTxHandler(this);
		}

		/**
		 * Invoked when the transaction is rolled back. Registrations ordered in
		 * the transaction are removed again, then the proxy removes itself from
		 * the list of current TxHandlers.
		 */
		public void rollback() {
			for (int i = 0; i < actionList.size(); i++) {
				OrderedAction action = (OrderedAction) actionList.elementAt(i);
				MessageLog.trace(TRACE_GROUP_LOW, this
						.getClass(),
						"registerAction in rollback(): " + action);

				if (action.action == REGISTER_FOR_NOTIF) {
					// Identity check: the subscription is removed only if this froId still maps to
					// the very subscriber this transaction tried to register. If another
					// subscriber already held the froId, the first-wins rule kept it, and rolling
					// back must leave it in place.
					if (indicationHandlerRef.subscriptions.get(new Integer(action.froId)) == action.maoRef) {
						indicationHandlerRef.deregisterForNotifications(action.maoRef, action.froId);
					}
				} else if (action.action == DEREGISTER_FOR_NOTIF) {
					//do nothing in this case
				} else {
					MessageLog
							.traceError(
									MaoFroIndicationHandler.class,
									"rollback - trouble report this",
									null);
				}
			}
			// Detaching here as in commit(), so the transaction ID no longer counts as registered.
			indicationHandlerRef.removeTxHandler(this);
		}

		/**
		 * Invoked when the coordinator tries to prepare to go for commit in the
		 * transaction included in this coordinator. Always ready to commit.
		 */

		public boolean prepare() {
			// No check is made before commit; this resource never vetoes the transaction.
			return true;
		}

	};

	/*
	 * ================================================================
	 * OrderedActionClass Class
	 * ================================================================
	 */
	/**
	 * The basic action may be derived outwards as well
	 * 
	 * 
	 */
	public class OrderedAction {

		/**
		 * Build it this way in order to be able to extend with more info if
		 * needed.
		 */
		public int froId;
		public MaoFroIndicationSubscriber maoRef;
		public int action;

		/**
		 * Only the enclosing handler creates actions, though the class and its fields are public
		 * for reading.
		 */
		private OrderedAction(int froId, MaoFroIndicationSubscriber maoRef,
				int action) {
			this.froId = froId;
			this.maoRef = maoRef;
			this.action = action;
		}

		public String toString() {
			return "MoRef " + maoRef + " with froId " + froId
					+ " has ordered action " + action;
		}
	};
};
