/*
 * Interface of the IP terminal server MO. It combines the generic ManagedObject contract, the
 * IpTermServ model type and FroInfo, and defines the keys under which its FRO ids are stored.
 */
package se.elnolia.cello.iptransport;

import se.elnolia.cello.iptransport.mom.IpTermServ;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.moframework.ManagedObject;

/**
 * 
 * This MO represents an IP terminal server.
 * 
 */
public interface IpTermServMo extends ManagedObject, IpTermServ, FroInfo {

	/*
	 * FRO id keys
	 */
	public static final String PLUG_IN_UNIT_REF_FRO_ID = "plugInUnitRefFroId";
	/**
	 * Two host ET reference keys exist, one for each of two references.
	 */
	public static final String IP_ACCESS_HOST_ET_REF1_FRO_ID = "ipAccessHostEtRef1FroId";
	public static final String IP_ACCESS_HOST_ET_REF2_FRO_ID = "ipAccessHostEtRef2FroId";

}
