/*
 * Joins the managed-object framework contract with the IpSystem interface, adding one shared
 * identifier constant.
 */
package se.elnolia.cello.iptransport;

import se.elnolia.cello.iptransport.mom.IpSystem;
import se.elnolia.cello.moframework.ManagedObject;

public interface IpSystemMo extends ManagedObject, IpSystem {

    public static final String IPSYSTEM_ID = "IpSystemId";
}
