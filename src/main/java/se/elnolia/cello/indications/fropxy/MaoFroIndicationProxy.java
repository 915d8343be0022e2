/*
 * Routes the seven generic FRO indication signals from the PortManager port to one Observer per
 * FRO type. The single instance registers for each signal class when getInstance first builds it.
 * addSubscriber fills a froType to Observer map. signalReceived looks up the signal's froType
 * there, logs and drops the signal when no observer is set, and otherwise picks the Observer
 * method with an instanceof chain.
 */
package se.elnolia.cello.indications.fropxy;

import enea.ose.system.InSignal;

import java.util.HashMap;
import java.util.Map;

import se.elnolia.cello.maofro.proxy.MaoFroGenericEventInd;
import se.elnolia.cello.maofro.proxy.MaoFroGenericFaultCeasedInd;
import se.elnolia.cello.maofro.proxy.MaoFroGenericFaultInd;
import se.elnolia.cello.maofro.proxy.MaoFroGenericInd;
import se.elnolia.cello.maofro.proxy.MaoFroGenericMomDefinedEventInd;
import se.elnolia.cello.maofro.proxy.MaoFroGenericMomDefinedFaultCeaseInd;
import se.elnolia.cello.maofro.proxy.MaoFroGenericMomDefinedFaultInd;
import se.elnolia.cello.maofro.proxy.MaoFroGenericParameterChdInd;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.support.sigutil.PortManager;
import se.elnolia.cello.support.sigutil.SignalObserver;
import se.elnolia.cello.support.sigutil.SignalPort;

/**
 * Receives the generic FRO indications on the port of the PortManager and
 * passes each to the observer of its FRO type.
 *
 */
public class MaoFroIndicationProxy implements SignalObserver {

	/**
	 * Gets the indications of one FRO type.
	 */
	public interface Observer {
		/**
		 * signalReceived picks between the plain and MomDefined overloads through the cast in each
		 * branch.
		 */
		void alarmRaised(MaoFroGenericFaultInd signal);

		void alarmRaised(MaoFroGenericMomDefinedFaultInd signal);

		void alarmCeased(MaoFroGenericFaultCeasedInd signal);

		void alarmCeased(MaoFroGenericMomDefinedFaultCeaseInd signal);

		void eventRaised(MaoFroGenericEventInd signal);

		void eventRaised(MaoFroGenericMomDefinedEventInd signal);

		void parameterChanged(MaoFroGenericParameterChdInd signal);
	}

	/**
	 * Null until the first getInstance call; the class-level lock there makes sure only one proxy
	 * registers on the port.
	 */
	private static MaoFroIndicationProxy instance = null;

	private Map observers = new HashMap();

	private MaoFroIndicationProxy() {
		SignalPort port = PortManager.instance();
		port.addSignalObserver(this, MaoFroGenericFaultInd.class);
		port.addSignalObserver(this, MaoFroGenericFaultCeasedInd.class);
		port.addSignalObserver(this, MaoFroGenericEventInd.class);
		port.addSignalObserver(this, MaoFroGenericParameterChdInd.class);
		port.addSignalObserver(this, MaoFroGenericMomDefinedFaultInd.class);
		port.addSignalObserver(this, MaoFroGenericMomDefinedFaultCeaseInd.class);
		port.addSignalObserver(this, MaoFroGenericMomDefinedEventInd.class);
	}

	/**
	 * Returns the proxy, listening on the port from its first use.
	 *
	 * @return the proxy
	 */
	public static synchronized MaoFroIndicationProxy getInstance() {
		if (instance == null) {
			instance = new MaoFroIndicationProxy();
		}
		return instance;
	}

	/**
	 * Sets the observer of the indications of a FRO type.
	 *
	 * @param froType the FRO type
	 * @param observer the observer
	 */
	public synchronized void addSubscriber(int froType, Observer observer) {
		// A later call with the same froType replaces the earlier observer; Integer keys match by
		// value, so a fresh Integer finds the entry.
		observers.put(new Integer(froType), observer);
	}

	public void signalReceived(InSignal signal) {
		// The cast requires each delivered signal to be a MaoFroGenericInd; the froType it carries
		// selects the observer.
		int froType = ((MaoFroGenericInd) signal).getFroType();
		Observer observer;
		// Only the map lookup holds the lock; the observer is called after release, so a slow
		// callback does not block addSubscriber.
		synchronized (this) {
			observer = (Observer) observers.get(new Integer(froType));
		}
		// Nothing is queued: an indication that arrives before its FRO type is subscribed is lost
		// after an info log entry.
		if (observer == null) {
			MessageLog.info(getClass(), "No observer for froType " + froType + ", dropped "
					+ signal.getClass().getName());
		} else if (signal instanceof MaoFroGenericFaultInd) {
			observer.alarmRaised((MaoFroGenericFaultInd) signal);
		} else if (signal instanceof MaoFroGenericMomDefinedFaultInd) {
			observer.alarmRaised((MaoFroGenericMomDefinedFaultInd) signal);
		} else if (signal instanceof MaoFroGenericFaultCeasedInd) {
			observer.alarmCeased((MaoFroGenericFaultCeasedInd) signal);
		} else if (signal instanceof MaoFroGenericMomDefinedFaultCeaseInd) {
			observer.alarmCeased((MaoFroGenericMomDefinedFaultCeaseInd) signal);
		} else if (signal instanceof MaoFroGenericEventInd) {
			observer.eventRaised((MaoFroGenericEventInd) signal);
		} else if (signal instanceof MaoFroGenericMomDefinedEventInd) {
			observer.eventRaised((MaoFroGenericMomDefinedEventInd) signal);
		} else {
			// The last branch takes whatever class remains, which among the seven registered ones
			// is MaoFroGenericParameterChdInd.
			observer.parameterChanged((MaoFroGenericParameterChdInd) signal);
		}
	}
}
