/*
 * Declares the managed-object contract for a TrafficManagementQueue. It has settable configuration
 * (userLabel, queueLength, queueWeight, dropMechanism, redProperties) and read-only counters and
 * occupancy values that have getters only. Constants give each attribute's name and, where
 * declared, its bounds and default. Each accessor runs under the Coordinator passed in and may
 * fail with MoAccessException.
 */
package se.elnolia.cello.iptransport.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;

public interface TrafficManagementQueue{
		/**
	 * moId: TrafficManagementQueueId
	 */
	public static final String TRAFFIC_MANAGEMENT_QUEUE_ID="TrafficManagementQueueId";
	
	/**
	 * multiValued: true
	 */	
	public static final String RESERVED_BY="reservedBy";
	/**
	 * reservedBy is multi-valued and read-only, so the getter returns an array of referencing
	 * objects.
	 */
	public ManagedObject[] getReservedBy(Coordinator c) throws MoAccessException;
	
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
	 * type: int
	 * minValue: 0
	 * maxValue: 6000000
	 * default: 1024000
	 * value: Values from 0 to 6000000
	 */	
	public static final String QUEUE_LENGTH="queueLength";
	/**
	 * Together these constants bound queueLength to the range 0 through 6000000. The default of
	 * 1024000 falls inside that range.
	 */
	public static final int QUEUE_LENGTH_MIN=0;
	public static final int QUEUE_LENGTH_MAX=6000000;
	public static final int QUEUE_LENGTH_DEFAULT=1024000;
	public int getQueueLength(Coordinator c) throws MoAccessException;
	public void setQueueLength(int queueLength,Coordinator c) throws MoAccessException;	
	
	/**
	 * multiValued: false
	 * type: int
	 * minValue: 1
	 * maxValue: 100
	 * default: 1
	 * value: Values from 1 to 100
	 */	
	public static final String QUEUE_WEIGHT="queueWeight";
	/**
	 * The minimum is 1, so a weight of zero cannot be expressed. The default equals that minimum.
	 */
	public static final int QUEUE_WEIGHT_MIN=1;
	public static final int QUEUE_WEIGHT_MAX=100;
	public static final int QUEUE_WEIGHT_DEFAULT=1;
	public int getQueueWeight(Coordinator c) throws MoAccessException;
	public void setQueueWeight(int queueWeight,Coordinator c) throws MoAccessException;	
	
	/**
	 * multiValued: false
	 * type: long
	 */	
	public static final String PM_QUEUE_OUT_OCTETS="pmQueueOutOctets";
	/**
	 * The out-octet and out-packet counters are declared as long. The dropped counters below are
	 * declared as int.
	 */
	public long getPmQueueOutOctets(Coordinator c) throws MoAccessException;
	
	/**
	 * multiValued: false
	 * type: long
	 */	
	public static final String PM_QUEUE_OUT_PACKETS="pmQueueOutPackets";
	public long getPmQueueOutPackets(Coordinator c) throws MoAccessException;
	
	/**
	 * multiValued: false
	 * type: int
	 */	
	public static final String PM_QUEUE_DROPPED_PACKETS="pmQueueDroppedPackets";
	public int getPmQueueDroppedPackets(Coordinator c) throws MoAccessException;
	
	/**
	 * multiValued: false
	 * type: int
	 */	
	public static final String PM_QUEUE_DROPPED_OCTETS="pmQueueDroppedOctets";
	public int getPmQueueDroppedOctets(Coordinator c) throws MoAccessException;
	
	/**
	 * multiValued: false
	 * type: int
	 */	
	public static final String QUEUE_OCCUPANCY_PACKETS="queueOccupancyPackets";
	/**
	 * Occupancy is exposed twice, as a packet count and as a percentage, and neither has a setter.
	 */
	public int getQueueOccupancyPackets(Coordinator c) throws MoAccessException;
	
	/**
	 * multiValued: false
	 * type: int
	 */	
	public static final String QUEUE_OCCUPANCY_PERCENTAGE="queueOccupancyPercentage";
	public int getQueueOccupancyPercentage(Coordinator c) throws MoAccessException;
	
	/**
	 * multiValued: false
	 * default: 0
	 */	
	public static final String DROP_MECHANISM="dropMechanism";
	/**
	 * dropMechanism is an integer code with a default of 0. No range constants are declared for
	 * it.
	 */
	public static final int DROP_MECHANISM_DEFAULT=0;
	public int getDropMechanism(Coordinator c) throws MoAccessException;
	public void setDropMechanism(int dropMechanism,Coordinator c) throws MoAccessException;	
	
	/**
	 * multiValued: false
	 * default: null
	 */	
	public static final String RED_PROPERTIES="redProperties";
	/**
	 * redProperties is an untyped Struct whose default is null, so callers reading it must allow
	 * for a null result.
	 */
	public static final Struct RED_PROPERTIES_DEFAULT=null;
	public Struct getRedProperties(Coordinator c) throws MoAccessException;
	public void setRedProperties(Struct redProperties,Coordinator c) throws MoAccessException;	
	
	/**
	 * moType: TrafficManagementQueue
	 */
	public static final String TYPE_NAME="TrafficManagementQueue";
		
}
