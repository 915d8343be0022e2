/*
 * Tracks which OSE process provides a named service and turns name-server add and remove callbacks
 * into argument-free serviceAdded and serviceRemoved calls on a ServiceSubscriber. The constructor
 * registers the instance with OseNameServer for serviceName. Each callback looks the name up again
 * and compares the result with oldPid. Runtime exceptions are logged, not passed to the caller.
 */
package se.elnolia.cello.session;

import enea.ose.system.OseProcess;

import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.support.sigutil.OseNameServer;
import se.elnolia.cello.support.sigutil.SubscriptionObserver;

/**
 * Class which act as a wrapper class arround OseNameServer.
 * It provides basic functionality to track OSE process.
 */
public class NameServerWrapper implements SubscriptionObserver {
	private static final int TRACEGROUP = 5;
	private String serviceName = "";
	/**
	 * Null means no process is currently reported as added to the subscriber.
	 */
	private OseProcess oldPid = null;
	private ServiceSubscriber serviceSubscriber;
	
	public NameServerWrapper(String serviceName, ServiceSubscriber serviceSubscriber) {
		this.serviceName = serviceName;
		this.serviceSubscriber = serviceSubscriber;
		
        OseNameServer.addSubscriptionObserver(serviceName, this);
	}
	
	@Override
	public void serviceAdded(String serviceName) {
		
		try{
			MessageLog.trace(TRACEGROUP, this.getClass(), "serviceAdded = " + serviceName 
					+ ", this.serviceName = " + this.serviceName);
			OseProcess newPid = OseNameServer.lookup(serviceName);
			MessageLog.trace(TRACEGROUP, this.getClass(), "serviceAdded(): newPid=" + newPid + ", oldPid=" + oldPid);
			if (newPid == null ) {
				if(oldPid != null) {
					serviceSubscriber.serviceRemoved();
					oldPid = null;
				}
			} else {
				if (oldPid == null) {
					serviceSubscriber.serviceAdded();
					oldPid = newPid;
				}
				else if (oldPid.equals(newPid)) {
					serviceSubscriber.serviceRemoved();
					serviceSubscriber.serviceAdded();
				}
				else if (!oldPid.equals(newPid)) {
					serviceSubscriber.serviceRemoved();
					serviceSubscriber.serviceAdded();
					oldPid = newPid;
				}
			}
		} catch (RuntimeException e) {
			MessageLog.traceError(this.getClass(), "serviceAdded() caught runtime exception!", e);
		}
	}

	@Override
	public void serviceRemoved(String serviceName) {
		try{
				OseProcess newPid = OseNameServer.lookup(serviceName);
				MessageLog.trace(TRACEGROUP, this.getClass(), "serviceRemoved(): newPid=" + newPid + ", oldPid=" + oldPid);
			// A missing process always reports removed, even when oldPid is already null, so the
			// subscriber may see repeated removals.
			if (newPid == null ) {
				MessageLog.trace(TRACEGROUP, this.getClass(),
						"serviceRemoved = "+serviceName+" currentOseProcessForFRO == null");
				serviceSubscriber.serviceRemoved();
				oldPid = null;
			} else {
				// The same process still being registered means nothing changed; a different one
				// with oldPid null also reports nothing.
				if(newPid.equals(oldPid) || newPid.equals(oldPid)) {
					
				}
				else if (oldPid != null) {
					MessageLog.trace(TRACEGROUP, this.getClass(),
							"serviceRemoved = "+serviceName+" newPid != oldPid");
					serviceSubscriber.serviceRemoved();
					oldPid = null;
				}
			}
		} catch (RuntimeException e) {
			MessageLog.traceError(this.getClass(), "serviceRemoved() caught runtime exception!", e);
		}

	}

	public OseProcess lookup() {
		return OseNameServer.lookup(serviceName);
	}

	public String getServiceName() {
		return serviceName;
	}
	
}
