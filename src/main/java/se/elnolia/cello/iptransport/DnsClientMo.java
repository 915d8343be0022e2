/*
 * Merges the ManagedObject, DnsClient and FroInfo contracts into one type without declaring any
 * members of its own.
 */
package se.elnolia.cello.iptransport;

import se.elnolia.cello.iptransport.mom.DnsClient;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.moframework.ManagedObject;

public interface DnsClientMo extends ManagedObject, DnsClient, FroInfo {

}
