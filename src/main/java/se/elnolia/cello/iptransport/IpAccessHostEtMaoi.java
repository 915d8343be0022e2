package se.elnolia.cello.iptransport;

import se.elnolia.cello.mao.ExternallyReservable;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Externally reservable interface of an IpAccessHostEt MAO.
 *
 */
public interface IpAccessHostEtMaoi extends ExternallyReservable {

    /**
     * Returns the ID of the FRO associated with the MAO.
     *
     * @param t the transaction to perform this action in.
     * @return froId the ID of the FRO associated with the implementor.
     * @throws MoAccessException if any problem arises.
     */
    public int getFroId(Coordinator t) throws MoAccessException;

}
