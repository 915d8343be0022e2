package se.elnolia.cello.iptransport.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;

public interface TrafficScheduler{
		/**
	 * moId: TrafficSchedulerId
	 */
	public static final String TRAFFIC_SCHEDULER_ID="TrafficSchedulerId";
	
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
	 * multiValued: true
	 */	
	public static final String RESERVED_BY="reservedBy";
	public ManagedObject[] getReservedBy(Coordinator c) throws MoAccessException;
	
	/**
	 * multiValued: false
	 * type: int
	 * minValue: 0
	 * maxValue: 0
	 * minValue2: 2
	 * maxValue2: 1000
	 * default: 0
	 * value: Values from 0, 2 to 1000
	 */	
	public static final String EGRESS_CIR="egressCir";
	public static final int EGRESS_CIR_MIN=0;
	public static final int EGRESS_CIR_MAX=0;
	public static final int EGRESS_CIR_MIN_2=2;
	public static final int EGRESS_CIR_MAX_2=1000;
	public static final int EGRESS_CIR_DEFAULT=0;
	public int getEgressCir(Coordinator c) throws MoAccessException;
	public void setEgressCir(int egressCir,Coordinator c) throws MoAccessException;	
	
	/**
	 * multiValued: false
	 * type: int
	 * default: 0
	 */	
	public static final String EGRESS_CBS="egressCbs";
	public static final int EGRESS_CBS_DEFAULT=0;
	public int getEgressCbs(Coordinator c) throws MoAccessException;
	public void setEgressCbs(int egressCbs,Coordinator c) throws MoAccessException;	
	
	/**
	 * multiValued: false
	 * type: int
	 * minValue: 1
	 * maxValue: 8
	 * minValue2: 1000
	 * maxValue2: 1000
	 * default: 1000
	 * value: Values from 1 to 8, 1000
	 */	
	public static final String WP_START_QUEUE="wpStartQueue";
	public static final int WP_START_QUEUE_MIN=1;
	public static final int WP_START_QUEUE_MAX=8;
	public static final int WP_START_QUEUE_MIN_2=1000;
	public static final int WP_START_QUEUE_MAX_2=1000;
	public static final int WP_START_QUEUE_DEFAULT=1000;
	public int getWpStartQueue(Coordinator c) throws MoAccessException;
	public void setWpStartQueue(int wpStartQueue,Coordinator c) throws MoAccessException;	
	
	/**
	 * multiValued: true
	 * default: empty
	 */	
	public static final String DSCP_MAP="dscpMap";
	public static final Struct[] DSCP_MAP_DEFAULT=new Struct[]{};
	public Struct[] getDscpMap(Coordinator c) throws MoAccessException;	
	
	/**
	 * multiValued: false
	 * type: int
	 * minValue: 0
	 * maxValue: 0
	 * minValue2: 1
	 * maxValue2: 100
	 * default: 0
	 * value: Values from 0, 1 to 100
	 */	
	public static final String EGRESS_CIR_LOW="egressCirLow";
	public static final int EGRESS_CIR_LOW_MIN=0;
	public static final int EGRESS_CIR_LOW_MAX=0;
	public static final int EGRESS_CIR_LOW_MIN_2=1;
	public static final int EGRESS_CIR_LOW_MAX_2=100;
	public static final int EGRESS_CIR_LOW_DEFAULT=0;
	public int getEgressCirLow(Coordinator c) throws MoAccessException;
	public void setEgressCirLow(int egressCirLow,Coordinator c) throws MoAccessException;	
	
	/**
	 * multiValued: false
	 * type: int
	 * minValue: 2
	 * maxValue: 8
	 * minValue2: 1000
	 * maxValue2: 1000
	 * default: 1000
	 * value: Values from 2 to 8, 1000
	 */	
	public static final String WP_END_QUEUE="wpEndQueue";
	public static final int WP_END_QUEUE_MIN=2;
	public static final int WP_END_QUEUE_MAX=8;
	public static final int WP_END_QUEUE_MIN_2=1000;
	public static final int WP_END_QUEUE_MAX_2=1000;
	public static final int WP_END_QUEUE_DEFAULT=1000;
	public int getWpEndQueue(Coordinator c) throws MoAccessException;
	public void setWpEndQueue(int wpEndQueue,Coordinator c) throws MoAccessException;	
	
	/**
	 * moType: TrafficScheduler
	 */
	public static final String TYPE_NAME="TrafficScheduler";
		
}
