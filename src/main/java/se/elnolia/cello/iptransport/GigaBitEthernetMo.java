/*
 * Joins the managed-object contract with the GigaBitEthernet model type, FroInfo and Reservable,
 * and fixes constants for port groups and attribute keys.
 */
package se.elnolia.cello.iptransport;

import se.elnolia.cello.iptransport.mom.GigaBitEthernet;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.moframework.ManagedObject;

public interface GigaBitEthernetMo extends ManagedObject,
                                           GigaBitEthernet,
                                           FroInfo,
                                           Reservable {

    /**
     * Port group selectors: front ports are 0, backplane ports 1.
     */
    public static final int FRONT_PORTS = 0;
    public static final int BACKPLANE_PORTS = 1;

    /**
     * Attribute key strings for DSCP, p-bit and DSCP pair values, and below them for state
     * propagation delay and shutdown timeout.
     */
    public static final String DSCP = "dscp";
    public static final String PBIT = "pbit";
    public static final String DSCP_PAIR = "dscpPair";

    public static final String STATEPROP_DELAY = "statePropagationDelay";
    public static final String SHUTDOWN_TIMEOUT = "shutDownTimeout";


}
