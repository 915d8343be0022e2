/*
 * Joins the managed object, access and model interfaces into one type, adding no members.
 */
package se.elnolia.cello.iptransport;

import se.elnolia.cello.iptransport.mom.IpAccessSctp;
import se.elnolia.cello.moframework.ManagedObject;

public interface IpAccessSctpMo extends ManagedObject, IpAccessSctpMaoi, IpAccessSctp {

}
