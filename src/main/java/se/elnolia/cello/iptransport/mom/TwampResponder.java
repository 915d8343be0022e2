/*
 * Declares the managed-object contract for a TwampResponder. Only administrativeState and
 * userLabel have setters. The port, modes, operational state, availability status, test counters
 * and host reference have getters only. Attribute names and the type name are string constants,
 * and each accessor runs under a caller-supplied Coordinator and may fail with MoAccessException.
 */
package se.elnolia.cello.iptransport.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface TwampResponder{
		/**
	 * multiValued: false
	 * type: int
	 * minValue: 1
	 * maxValue: 49151
	 * value: Values from 1 to 49151
	 */	
	public static final String UDP_PORT="udpPort";
	/**
	 * udpPort is limited to 1 through 49151. It declares no default and has no setter here.
	 */
	public static final int UDP_PORT_MIN=1;
	public static final int UDP_PORT_MAX=49151;
	public int getUdpPort(Coordinator c) throws MoAccessException;
	
	/**
	 * actualModes has no descriptor comment and is read as a single string.
	 */
	public static final String ACTUAL_MODES="actualModes";
	public String getActualModes(Coordinator c) throws MoAccessException;
	
	/**
	 * multiValued: false
	 * default: 0
	 */	
	public static final String ADMINISTRATIVE_STATE="administrativeState";
	/**
	 * administrativeState is settable with a default code of 0. The related operationalState and
	 * availabilityStatus below can only be read.
	 */
	public static final int ADMINISTRATIVE_STATE_DEFAULT=0;
	public int getAdministrativeState(Coordinator c) throws MoAccessException;
	public void setAdministrativeState(int administrativeState,Coordinator c) throws MoAccessException;	
	
	/**
	 * multiValued: false
	 */	
	public static final String OPERATIONAL_STATE="operationalState";
	public int getOperationalState(Coordinator c) throws MoAccessException;
	
	/**
	 * multiValued: false
	 */	
	public static final String AVAILABILITY_STATUS="availabilityStatus";
	public int getAvailabilityStatus(Coordinator c) throws MoAccessException;
	
	/**
	 * multiValued: false
	 * type: int
	 */	
	public static final String PM_TEST_IN_RECEIVES="pmTestInReceives";
	/**
	 * The test counters pmTestInReceives through pmTestSessions are all declared as int and have
	 * no setters.
	 */
	public int getPmTestInReceives(Coordinator c) throws MoAccessException;
	
	/**
	 * multiValued: false
	 * type: int
	 */	
	public static final String PM_TEST_IN_ERRORS="pmTestInErrors";
	public int getPmTestInErrors(Coordinator c) throws MoAccessException;
	
	/**
	 * multiValued: false
	 * type: int
	 */	
	public static final String PM_TEST_IN_DISCARDS="pmTestInDiscards";
	public int getPmTestInDiscards(Coordinator c) throws MoAccessException;
	
	/**
	 * multiValued: false
	 * type: int
	 */	
	public static final String PM_TEST_OUT_TRANSMITS="pmTestOutTransmits";
	public int getPmTestOutTransmits(Coordinator c) throws MoAccessException;
	
	/**
	 * multiValued: false
	 * type: int
	 */	
	public static final String PM_TEST_SESSIONS="pmTestSessions";
	public int getPmTestSessions(Coordinator c) throws MoAccessException;
	
	/**
	 * multiValued: false
	 */	
	public static final String IP_ACCESS_HOST_ET_REF="ipAccessHostEtRef";
	/**
	 * The ipAccessHostEtRef reference can be read but not reassigned through this interface.
	 */
	public ManagedObject getIpAccessHostEtRef(Coordinator c) throws MoAccessException;
	
	/**
	 * moId: TwampResponderId
	 */
	public static final String TWAMP_RESPONDER_ID="TwampResponderId";
	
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
	 * These bound userLabel to between 0 and 128 characters. The default is the empty string.
	 */
	public static final int USER_LABEL_MIN_LENGTH=0;
	public static final int USER_LABEL_MAX_LENGTH=128;
	public static final String USER_LABEL_DEFAULT="";
	public String getUserLabel(Coordinator c) throws MoAccessException;
	public void setUserLabel(String userLabel,Coordinator c) throws MoAccessException;	
	
	/**
	 * moType: TwampResponder
	 */
	public static final String TYPE_NAME="TwampResponder";
		
}
