/*
 * Declares the managed-object contract for a default router, pairing attribute-name constants with
 * Coordinator-scoped accessors that may throw MoAccessException. Only userLabel has a setter.
 * nextHopIpAddr, priority, defaultRouterState, active and the failed-ping counter can only be read
 * through this interface.
 */
package se.elnolia.cello.iptransport.mom;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * DefaultRouter MO interface.
 */
public interface DefaultRouter {

    public static final String USER_LABEL = "userLabel";
    public static final int USER_LABEL_MIN_LENGTH = 0;
    public static final int USER_LABEL_MAX_LENGTH = 128;
    public static final String USER_LABEL_DEFAULT = "";
    public static final String DEFAULT_ROUTER_ID = "DefaultRouterId";
    public static final String NEXT_HOP_IP_ADDR = "nextHopIpAddr";
    public static final String PRIORITY = "priority";
    /**
     * Priority is bounded from 1 to 3 and defaults to the lower bound, 1.
     */
    public static final int PRIORITY_MIN = 1;
    public static final int PRIORITY_MAX = 3;
    public static final int PRIORITY_DEFAULT = 1;
    public static final String DEFAULT_ROUTER_STATE = "defaultRouterState";
    public static final String ACTIVE = "active";
    public static final String PM_NO_OF_FAILED_PINGS_DEFAULT_ROUTER = "pmNoOfFailedPingsDefaultRouter";

    public static final String TYPE_NAME = "DefaultRouter";

    public String getUserLabel(Coordinator coord) throws MoAccessException;

    public void setUserLabel(String userLabel, Coordinator coord) throws MoAccessException;

    public String getNextHopIpAddr(Coordinator coord) throws MoAccessException;

    public int getPriority(Coordinator coord) throws MoAccessException;

    /**
     * The state comes back as a plain int, and no constants for its values are declared here.
     */
    public int getDefaultRouterState(Coordinator coord) throws MoAccessException;

    public boolean getActive(Coordinator coord) throws MoAccessException;

    public int getPmNoOfFailedPingsDefaultRouter(Coordinator coord) throws MoAccessException;

}
