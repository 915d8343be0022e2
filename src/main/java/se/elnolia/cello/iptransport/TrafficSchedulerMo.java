/*
 * Joins the managed-object contract with the traffic scheduler interface, and adds string keys for
 * scheduler attributes plus limits for an egress CBS value.
 */
package se.elnolia.cello.iptransport;

import se.elnolia.cello.iptransport.mom.TrafficScheduler;
import se.elnolia.cello.moframework.ManagedObject;

public interface TrafficSchedulerMo extends ManagedObject, TrafficScheduler {
	
    
    /**
     * Attribute name strings: queue count, DSCP mapping structure and its queue and dscp fields,
     * and the mapping array.
     */
    public static final String TS_NUMBER_OF_QUEUES = "numberOfQueues";
    public static final String TS_DSCP_MAP_STRUCT = "dscpMapStruct";
    public static final String TS_DSCP_QUEUE_NUMBER = "queue";
    public static final String TS_DSCP_VALUE = "dscp";
    public static final String DSCP_MAP_ARRAY = "dscpMapArray";
    /**
     * The default of 0 equals EGRESS_CBS_MIN, the bottom of the 0 to 100 span.
     */
    public static final int EGRESS_CBS_DEFAULT = 0; 
    public static final int EGRESS_CBS_MIN = 0;
    public static final int EGRESS_CBS_MAX = 100;
}
