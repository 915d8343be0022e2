/*
 * Joins ManagedObject, DnsResolver and FroInfo into one type without members of its own.
 */
package se.elnolia.cello.iptransport;

import se.elnolia.cello.iptransport.mom.DnsResolver;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.moframework.ManagedObject;

public interface DnsResolverMo extends ManagedObject, DnsResolver, FroInfo {

}
