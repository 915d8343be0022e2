/*
 * Joins ManagedObject and TrafficManagementQueue into one interface and declares string constants
 * that spell each attribute's camel-case name.
 */
package se.elnolia.cello.iptransport;

import se.elnolia.cello.iptransport.mom.TrafficManagementQueue;
import se.elnolia.cello.moframework.ManagedObject;

/** Interface for MOM object TrafficManagementQueue
 */

public interface TrafficManagementQueueMo
        extends
            ManagedObject,
            TrafficManagementQueue {
    
    /**
     * Each constant's value is its own name written in camel case.
     */
    String TS_FRO_ID = "tsFroId";
    String QUEUE_NUMBER = "queueNumber";
    String RED_MIN_THRESHOLD = "redMinThreshold";
    String RED_MAX_THRESHOLD = "redMaxThreshold";
    String RED_AVERAGING_WEIGHT_FACTOR = "redAveragingWeightFactor";
}
