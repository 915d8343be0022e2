/*
 * Declares read access, through a transaction Coordinator, to the portDistribution flag, whose
 * attribute name is held in a constant.
 */
package se.elnolia.cello.iptransport;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface IpAccessSctpMaoi {
    static final String PORT_DISTRIBUTION = "portDistribution";

    boolean getPortDistribution(Coordinator coordinator) throws MoAccessException;
}
