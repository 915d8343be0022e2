// Stand-in for the node platform's base of hand-written FRO proxies (outside code): observes its
// service name (serviceAdded/serviceRemoved(String) call the subclass's serviceAdded/serviceRemoved())
// and the signals it subscribes to on a port.
package se.elnolia.cello.common.fropxy;

import se.elnolia.cello.support.sigutil.SignalObserver;
import se.elnolia.cello.support.sigutil.SubscriptionObserver;

public abstract class FroProxy implements SubscriptionObserver, SignalObserver {
    public abstract void serviceAdded();

    public abstract void serviceRemoved();

    public void serviceAdded(String serviceName) {
        serviceAdded();
    }

    public void serviceRemoved(String serviceName) {
        serviceRemoved();
    }
}
