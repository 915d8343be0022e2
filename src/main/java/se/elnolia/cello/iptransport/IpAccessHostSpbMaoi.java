/*
 * Extends external reservation with one call that reads an integer FRO id within a given
 * transaction Coordinator.
 */
package se.elnolia.cello.iptransport;

import se.elnolia.cello.mao.ExternallyReservable;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface IpAccessHostSpbMaoi extends ExternallyReservable {
    int getFroId(Coordinator coordinator) throws MoAccessException;
}
