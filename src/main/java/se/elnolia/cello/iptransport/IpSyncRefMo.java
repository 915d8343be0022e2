/*
 * Ties the IpSyncRef model interface to the framework's ManagedObject contract and names two of
 * its attributes.
 */
package se.elnolia.cello.iptransport;

import se.elnolia.cello.iptransport.mom.IpSyncRef;
import se.elnolia.cello.moframework.ManagedObject;

public interface IpSyncRefMo extends ManagedObject, IpSyncRef {

	public static final String NTPSERVER_IPADDRESS = "ntpServerIpAddress";
	public static final String CACHED_IPADDRESS = "cachedIpAddress";

}
