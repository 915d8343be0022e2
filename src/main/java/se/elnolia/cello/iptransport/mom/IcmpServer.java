/*
 * Declares the ICMP server managed object: a writable userLabel, read-only state and message
 * counters, a reference to another managed object through rpuRef, and two actions. Each action
 * takes an ip1 string and an options string and returns a String. Every member takes the
 * Coordinator for the access and may throw MoAccessException.
 */
package se.elnolia.cello.iptransport.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface IcmpServer {
	
	public static final String ICMP_SERVER_ID="IcmpServerId";
	
		
	public static final String USER_LABEL="userLabel";	
		
	public static final int USER_LABEL_MIN_LENGTH=0;	
		
	public static final int USER_LABEL_MAX_LENGTH=128;	
		
	public static final String USER_LABEL_DEFAULT="";
	public String getUserLabel(Coordinator coordinator) throws MoAccessException;
	public void setUserLabel(String value, Coordinator coordinator) throws MoAccessException;
		
	public static final String AVAILABILITY_STATUS="availabilityStatus";
	public int getAvailabilityStatus(Coordinator coordinator) throws MoAccessException;
		
	public static final String OPERATIONAL_STATE="operationalState";
	public int getOperationalState(Coordinator coordinator) throws MoAccessException;
		
	public static final String PM_ICMP_STATS_IN_MSGS="pmIcmpStatsInMsgs";
	public int getPmIcmpStatsInMsgs(Coordinator coordinator) throws MoAccessException;
		
	public static final String PM_ICMP_STATS_OUT_MSGS="pmIcmpStatsOutMsgs";
	public int getPmIcmpStatsOutMsgs(Coordinator coordinator) throws MoAccessException;
		
	public static final String RPU_REF="rpuRef";	
	/**
	 * Returns a single ManagedObject rather than an array; no setter is declared, so the reference
	 * is only read here.
	 */
	public ManagedObject getRpuRef(Coordinator coordinator) throws MoAccessException;
	/**
	 * Both actions return their outcome as one String and report failure through
	 * MoAccessException; options is passed as a raw string, and no parsing is declared here.
	 */
	public String actionPing(String ip1, String options, Coordinator coordinator) throws MoAccessException;
	public String actionTraceRoute(String ip1, String options, Coordinator coordinator) throws MoAccessException;
	public static final String TYPE_NAME="IcmpServer";

}
