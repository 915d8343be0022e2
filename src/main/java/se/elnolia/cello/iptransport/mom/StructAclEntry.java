package se.elnolia.cello.iptransport.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

public abstract class StructAclEntry{
		/**
	 * structElem: localIpAddress
	 * multiValued: false
	 * type: string
	 * default: ""
	 */	
	public static final String LOCAL_IP_ADDRESS="localIpAddress";
	public static final String LOCAL_IP_ADDRESS_DEFAULT="";
	
	/**
	 * structElem: remoteIpAddress
	 * multiValued: false
	 * type: string
	 * default: ""
	 */	
	public static final String REMOTE_IP_ADDRESS="remoteIpAddress";
	public static final String REMOTE_IP_ADDRESS_DEFAULT="";
	
	/**
	 * structElem: localPortFiltering
	 * multiValued: false
	 * type: boolean
	 * default: false
	 * value: Equals "true" or "false"
	 */	
	public static final String LOCAL_PORT_FILTERING="localPortFiltering";
	public static final boolean LOCAL_PORT_FILTERING_DEFAULT=false;
	
	/**
	 * structElem: remotePortFiltering
	 * multiValued: false
	 * type: boolean
	 * default: false
	 * value: Equals "true" or "false"
	 */	
	public static final String REMOTE_PORT_FILTERING="remotePortFiltering";
	public static final boolean REMOTE_PORT_FILTERING_DEFAULT=false;
	
	/**
	 * structElem: protocol
	 * multiValued: false
	 */	
	public static final String PROTOCOL="protocol";
	
	/**
	 * structElem: aclAction
	 * multiValued: false
	 */	
	public static final String ACL_ACTION="aclAction";
	
	/**
	 * structElem: localIpAddressMask
	 * multiValued: false
	 */	
	public static final String LOCAL_IP_ADDRESS_MASK="localIpAddressMask";
	
	/**
	 * structElem: localPort
	 * multiValued: false
	 */	
	public static final String LOCAL_PORT="localPort";
	
	/**
	 * structElem: remoteIpAddressMask
	 * multiValued: false
	 */	
	public static final String REMOTE_IP_ADDRESS_MASK="remoteIpAddressMask";
	
	/**
	 * structElem: remotePort
	 * multiValued: false
	 */	
	public static final String REMOTE_PORT="remotePort";
	
	/**
	 * structElem: icmpType
	 * multiValued: false
	 * type: int
	 * minValue: 0
	 * maxValue: 256
	 * value: Values from 0 to 256
	 */	
	public static final String ICMP_TYPE="icmpType";
	public static final int ICMP_TYPE_MIN=0;
	public static final int ICMP_TYPE_MAX=256;
	/**
	 * struct type name: AclEntry
	 */
	public static final String TYPE_NAME="AclEntry";

	public static String[] ELEMENT_NAMES={"localIpAddress", "remoteIpAddress", "localPortFiltering", "remotePortFiltering", "protocol", "aclAction", "localIpAddressMask", "localPort", "remoteIpAddressMask", "remotePort", "icmpType"};
	public static Struct createStruct(String localIpAddress, String remoteIpAddress, boolean localPortFiltering, boolean remotePortFiltering, int protocol, int aclAction, int localIpAddressMask, int localPort, int remoteIpAddressMask, int remotePort, int icmpType){
		Object[] os={localIpAddress, remoteIpAddress, localPortFiltering, remotePortFiltering, new Integer(protocol), new Integer(aclAction), new Integer(localIpAddressMask), new Integer(localPort), new Integer(remoteIpAddressMask), new Integer(remotePort), new Integer(icmpType)};
		return new StructImpl(ELEMENT_NAMES,os);
	}
}
