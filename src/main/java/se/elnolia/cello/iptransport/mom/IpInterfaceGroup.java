package se.elnolia.cello.iptransport.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * IpInterfaceGroup MO interface.
 */
public interface IpInterfaceGroup {

    public static final String RESERVED_BY = "reservedBy";
    public static final String USER_LABEL = "userLabel";
    public static final String PRIMARY_IP_INTERFACE_REF = "primaryIpInterfaceRef";
    public static final String SECONDARY_IP_INTERFACE_REF = "secondaryIpInterfaceRef";
    public static final String ACTIVE_IP_INTERFACE_REF = "activeIpInterfaceRef";
    public static final String IP_INTERFACE_GROUP_ID = "IpInterfaceGroupId";

    public static final String TYPE_NAME = "IpInterfaceGroup";

    public ManagedObject[] getReservedBy(Coordinator coordinator) throws MoAccessException;

    public String getUserLabel(Coordinator coordinator) throws MoAccessException;

    public void setUserLabel(String userLabel, Coordinator coordinator) throws MoAccessException;

    public ManagedObject getPrimaryIpInterfaceRef(Coordinator coordinator) throws MoAccessException;

    public ManagedObject getSecondaryIpInterfaceRef(Coordinator coordinator) throws MoAccessException;

    public ManagedObject getActiveIpInterfaceRef(Coordinator coordinator) throws MoAccessException;

    public String getIpInterfaceGroupId(Coordinator coordinator) throws MoAccessException;

}
