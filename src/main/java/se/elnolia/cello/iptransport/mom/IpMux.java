/*
 * Declares the accessors of the IpMux MO, each taking the transaction's Coordinator; only
 * userLabel and maxMuxPacketSize can be set.
 */
package se.elnolia.cello.iptransport.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * IpMux MO interface.
 */
public interface IpMux {

    public String getUserLabel(Coordinator coordinator) throws MoAccessException;

    public void setUserLabel(String value, Coordinator coordinator) throws MoAccessException;

    /**
     * ipAccessHostEtRef is a read-only ManagedObject reference, and ipMuxId and the Pm counter
     * below are read only as well.
     */
    public ManagedObject getIpAccessHostEtRef(Coordinator coordinator) throws MoAccessException;

    public int getMaxMuxPacketSize(Coordinator coordinator) throws MoAccessException;

    public void setMaxMuxPacketSize(int value, Coordinator coordinator) throws MoAccessException;

    public String getIpMuxId(Coordinator coordinator) throws MoAccessException;

    public int getPmIpMuxNotApplied(Coordinator coordinator) throws MoAccessException;

}
