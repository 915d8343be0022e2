/*
 * Callbacks that implementers receive when a service is added or removed.
 */
package se.elnolia.cello.session;

public interface ServiceSubscriber {
    void serviceAdded();    
    void serviceRemoved();
}
