/*
 * Joins the framework's managed-object contract with the remote MEP attribute interface.
 */
package se.elnolia.cello.iptransport;

import se.elnolia.cello.iptransport.mom.EthernetOamRemoteMep;
import se.elnolia.cello.moframework.ManagedObject;

public interface EthernetOamRemoteMepMo extends ManagedObject, EthernetOamRemoteMep{
}
