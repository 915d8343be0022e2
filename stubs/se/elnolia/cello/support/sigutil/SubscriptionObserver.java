// Stand-in for the node platform's name-server observer (outside code): told when a service name
// is registered (serviceAdded) or unregistered (serviceRemoved) in OseNameServer.
package se.elnolia.cello.support.sigutil;

public interface SubscriptionObserver {
    void serviceAdded(String serviceName);

    void serviceRemoved(String serviceName);
}
