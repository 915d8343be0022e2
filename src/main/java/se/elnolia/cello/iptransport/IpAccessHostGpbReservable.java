package se.elnolia.cello.iptransport;

import se.elnolia.cello.mao.Reservable;

/**
 * Reservable interface of the IpAccessHostGpb MAO.
 *
 */
public interface IpAccessHostGpbReservable extends Reservable {

}
