package se.elnolia.cello.iptransport.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface VirtualIpv4Address{
		/**
	 * moId: VirtualIpv4AddressId
	 */
	public static final String VIRTUAL_IPV4_ADDRESS_ID="VirtualIpv4AddressId";
	
	/**
	 * multiValued: false
	 * type: string
	 * minValue: 0
	 * maxValue: 128
	 * default: ""
	 * value: Value for "0" to "128" characters
	 */	
	public static final String USER_LABEL="userLabel";
	public static final int USER_LABEL_MIN_LENGTH=0;
	public static final int USER_LABEL_MAX_LENGTH=128;
	public static final String USER_LABEL_DEFAULT="";
	public String getUserLabel(Coordinator c) throws MoAccessException;
	public void setUserLabel(String userLabel,Coordinator c) throws MoAccessException;	
	
	/**
	 * multiValued: false
	 * type: string
	 * minValue: 0
	 * maxValue: 47
	 * value: Value for "0" to "47" characters
	 */	
	public static final String IP_ADDRESS="ipAddress";
	public static final int IP_ADDRESS_MIN_LENGTH=0;
	public static final int IP_ADDRESS_MAX_LENGTH=47;
	public String getIpAddress(Coordinator c) throws MoAccessException;
	
	/**
	 * multiValued: false
	 */	
	public static final String DISTRIBUTION_TYPE="distributionType";
	public int getDistributionType(Coordinator c) throws MoAccessException;
	
	/**
	 * multiValued: true
	 */	
	public static final String RESERVED_BY="reservedBy";
	public ManagedObject[] getReservedBy(Coordinator c) throws MoAccessException;
	
	/**
	 * moType: VirtualIpv4Address
	 */
	public static final String TYPE_NAME="VirtualIpv4Address";
		
}
