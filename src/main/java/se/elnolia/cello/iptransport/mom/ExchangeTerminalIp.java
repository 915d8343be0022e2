/*
 * Declares attribute names for an exchange terminal IP managed object, and the accessors that read
 * them within a Coordinator. Only userLabel is writable. Availability and operational state come
 * back as int codes, and reservedBy comes back as an array of ManagedObjects.
 */
package se.elnolia.cello.iptransport.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface ExchangeTerminalIp {
    public static final String EXCHANGE_TERMINAL_IP_ID = "ExchangeTerminalIpId";
    public static final String AVAILABILITY_STATUS = "availabilityStatus";
    public static final String OPERATIONAL_STATE = "operationalState";
    public static final String USER_LABEL = "userLabel";
    public static final int USER_LABEL_MIN_LENGTH = 0;
    public static final int USER_LABEL_MAX_LENGTH = 128;
    public static final String USER_LABEL_DEFAULT = "";
    /**
     * reservedBy has no range or default constants because it is read-only.
     */
    public static final String RESERVED_BY = "reservedBy";
    public static final String TYPE_NAME = "ExchangeTerminalIp";

    public int getAvailabilityStatus(Coordinator coordinator) throws MoAccessException;
    public int getOperationalState(Coordinator coordinator) throws MoAccessException;
    public String getUserLabel(Coordinator coordinator) throws MoAccessException;
    public void setUserLabel(String value,Coordinator coordinator) throws MoAccessException;
    /**
     * Returns an array, so several managed objects may be listed as reserving this one.
     */
    public ManagedObject[] getReservedBy(Coordinator coordinator) throws MoAccessException;
}
