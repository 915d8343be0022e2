/*
 * Lets code read a VpnInterface object's address, prefix length, IP version, FRO id and mode, and
 * the objects that reserve it, all through a transaction coordinator. It also allows an address to
 * be assigned for an id. TwampResponderMoImpl uses getIpAccessHostEtRef to reach the interface
 * beneath a VpnInterface.
 */
package se.elnolia.cello.iptransport;

import se.elnolia.cello.mao.IpAddress;
import se.elnolia.cello.mao.NetworkAddress;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface VpnInterfaceBuildIF extends ManagedObject, Reservable {
	
	public static final String TYPE_NAME = "VpnInterface";

	public NetworkAddress getNetworkAddress(Coordinator crd) throws MoAccessException;

	/**
	 * Callers cast the result to IpAccessHostEtMo.
	 */
	public ManagedObject getIpAccessHostEtRef(Coordinator crd) throws MoAccessException;
	public int getIpVersion(Coordinator crd) throws MoAccessException;
	public int getFroId(Coordinator crd) throws MoAccessException;
	public void helpAssignVpnAddress(int acId, IpAddress address, Coordinator crd) throws MoAccessException;
	
	public ManagedObject[] getReservedBy(Coordinator crd) throws MoAccessException;
	public int getNetworkPrefixLength(Coordinator crd) throws MoAccessException;
	
	public int getConfigurationMode(Coordinator coordinator) throws MoAccessException;
}
