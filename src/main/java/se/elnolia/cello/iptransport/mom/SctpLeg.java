/*
 * Declares the managed-object contract for an SctpLeg: string constants hold its attribute names
 * and type name, with length limits and defaults next to the attributes they belong to. Every
 * accessor takes the Coordinator it runs under and may fail with MoAccessException. Only
 * reservedBy lacks a setter, so it is read-only through this interface.
 */
package se.elnolia.cello.iptransport.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface SctpLeg{
		/**
	 * moId: SctpLegId
	 */
	public static final String SCTP_LEG_ID="SctpLegId";
	
	/**
	 * multiValued: false
	 * type: string
	 * minValue: 0
	 * maxValue: 128
	 * default: ""
	 * value: Value for "0" to "128" characters
	 */	
	public static final String USER_LABEL="userLabel";
	/**
	 * These are character-count bounds for userLabel, from the empty string up to 128. The
	 * interface declares them but does not check them itself.
	 */
	public static final int USER_LABEL_MIN_LENGTH=0;
	public static final int USER_LABEL_MAX_LENGTH=128;
	public static final String USER_LABEL_DEFAULT="";
	public String getUserLabel(Coordinator c) throws MoAccessException;
	public void setUserLabel(String userLabel,Coordinator c) throws MoAccessException;	
	
	/**
	 * multiValued: false
	 * type: string
	 * minValue: 0
	 * maxValue: 128
	 * default: ""
	 * value: Value for "0" to "128" characters
	 */	
	public static final String NEXT_HOP_IP_ADDRESS="nextHopIpAddress";
	/**
	 * nextHopIpAddress is typed as a plain string limited only by length, so no address format is
	 * declared here.
	 */
	public static final int NEXT_HOP_IP_ADDRESS_MIN_LENGTH=0;
	public static final int NEXT_HOP_IP_ADDRESS_MAX_LENGTH=128;
	public static final String NEXT_HOP_IP_ADDRESS_DEFAULT="";
	public String getNextHopIpAddress(Coordinator c) throws MoAccessException;
	public void setNextHopIpAddress(String nextHopIpAddress,Coordinator c) throws MoAccessException;	
	
	/**
	 * multiValued: false
	 */	
	public static final String IP_ADDRESS_REF="ipAddressRef";
	/**
	 * Unlike ipRouterRef, ipAddressRef declares no default constant.
	 */
	public ManagedObject getIpAddressRef(Coordinator c) throws MoAccessException;
	public void setIpAddressRef(ManagedObject ipAddressRef,Coordinator c) throws MoAccessException;	
	
	/**
	 * multiValued: false
	 * default: null
	 */	
	public static final String IP_ROUTER_REF="ipRouterRef";
	/**
	 * A null default means no router is referenced until setIpRouterRef is called.
	 */
	public static final ManagedObject IP_ROUTER_REF_DEFAULT=null;
	public ManagedObject getIpRouterRef(Coordinator c) throws MoAccessException;
	public void setIpRouterRef(ManagedObject ipRouterRef,Coordinator c) throws MoAccessException;	
	
	/**
	 * multiValued: true
	 */	
	public static final String RESERVED_BY="reservedBy";
	/**
	 * Because reservedBy is multi-valued, the getter returns an array of references.
	 */
	public ManagedObject[] getReservedBy(Coordinator c) throws MoAccessException;
	
	/**
	 * moType: SctpLeg
	 */
	public static final String TYPE_NAME="SctpLeg";
		
}
