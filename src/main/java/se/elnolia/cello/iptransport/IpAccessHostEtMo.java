package se.elnolia.cello.iptransport;

import se.elnolia.cello.iptransport.mom.IpAccessHostEt;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Represents an IpAccessHostEt Managed Object
 */
public interface IpAccessHostEtMo extends ManagedObject, IpAccessHostEt, FroInfo, Reservable {

    /**
     * returns value of pmIpReasmOKs
     *
     * @param txh The current transaction.
     * @return An int representing the pmIpReasmOKs.
     * @throws MoAccessException if any problem arises.
     */
    public int getPmIpReasmOKs(Coordinator txh) throws MoAccessException;

    /**
     * returns value of piuFroid
     *
     * @param txh The current transaction.
     * @return An int representing the piuFroid.
     * @throws MoAccessException if any problem arises.
     */
    public int getPiuFroid(Coordinator txh) throws MoAccessException;

}
