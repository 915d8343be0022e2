/*
 * Combines the ManagedObject and TrafficManagement interfaces and fixes a default feature state of
 * 0.
 */
package se.elnolia.cello.iptransport;

import se.elnolia.cello.iptransport.mom.TrafficManagement;
import se.elnolia.cello.moframework.ManagedObject;

public interface TrafficManagementMo extends ManagedObject, TrafficManagement {
    public int FEATURE_STATE_DEFAULT = 0;
}
