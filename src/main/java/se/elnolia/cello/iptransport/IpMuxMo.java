/*
 * Managed-object view of IpMux, joining the framework and MOM interfaces.
 */
package se.elnolia.cello.iptransport;

import se.elnolia.cello.iptransport.mom.IpMux;
import se.elnolia.cello.moframework.ManagedObject;

public interface IpMuxMo extends ManagedObject, IpMux {

}
