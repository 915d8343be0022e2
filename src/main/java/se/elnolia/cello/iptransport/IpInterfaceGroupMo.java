/*
 * Joins ManagedObject and IpInterfaceGroup into one type without declaring any members of its own.
 */
package se.elnolia.cello.iptransport;

import se.elnolia.cello.iptransport.mom.IpInterfaceGroup;
import se.elnolia.cello.moframework.ManagedObject;

public interface IpInterfaceGroupMo extends ManagedObject, IpInterfaceGroup {
}
