/*
 * Declares the accessors of the IpInterfaceGroup MO, each run in the Coordinator's transaction;
 * only userLabel can be set.
 */
package se.elnolia.cello.iptransport.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * IpInterfaceGroup MO interface.
 */
public interface IpInterfaceGroup {

    public ManagedObject[] getReservedBy(Coordinator coordinator) throws MoAccessException;

    public String getUserLabel(Coordinator coordinator) throws MoAccessException;

    public void setUserLabel(String userLabel, Coordinator coordinator) throws MoAccessException;

    /**
     * The group refers to its primary, secondary and active interface through read-only
     * ManagedObject references.
     */
    public ManagedObject getPrimaryIpInterfaceRef(Coordinator coordinator) throws MoAccessException;

    public ManagedObject getSecondaryIpInterfaceRef(Coordinator coordinator) throws MoAccessException;

    public ManagedObject getActiveIpInterfaceRef(Coordinator coordinator) throws MoAccessException;

    /**
     * The group id is read only, as a String.
     */
    public String getIpInterfaceGroupId(Coordinator coordinator) throws MoAccessException;

}
