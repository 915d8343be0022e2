/*
 * Combines the managed-object contract with the MulticastListener model interface and adds no
 * members of its own.
 */
package se.elnolia.cello.iptransport;

import se.elnolia.cello.iptransport.mom.MulticastListener;
import se.elnolia.cello.moframework.ManagedObject;

public interface MulticastListenerMo extends ManagedObject, MulticastListener {


}
