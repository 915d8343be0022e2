/*
 * Contract for reading a network address through a Coordinator; the lookup can fail with
 * MoAccessException.
 */
package se.elnolia.cello.iptransport;

import se.elnolia.cello.mao.NetworkAddress;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface IpInterface {
    NetworkAddress getNetworkAddress(Coordinator coordinator) throws MoAccessException;
}
