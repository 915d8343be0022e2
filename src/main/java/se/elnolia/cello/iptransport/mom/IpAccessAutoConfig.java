/*
 * Declares the managed-object interface for an IP address pool configuration that is read-only
 * apart from its user label. Its constants name the attributes and bound the label length. Each
 * accessor needs a Coordinator and may throw MoAccessException.
 */
package se.elnolia.cello.iptransport.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface IpAccessAutoConfig {

    public static final String IP_ACCESS_AUTO_CONFIG_ID = "IpAccessAutoConfigId";
    public static final String USER_LABEL = "userLabel";
    public static final int USER_LABEL_MIN_LENGTH = 0;
    public static final int USER_LABEL_MAX_LENGTH = 128;
    public static final String USER_LABEL_DEFAULT = "";
    public static final String RESERVED_BY = "reservedBy";
    /**
     * The attribute string is spelled "Adresses" and must be used exactly as written, because it
     * differs from the spelling in TOTAL_NR_OF_ADDRESSES.
     */
    public static final String NR_OF_UNUSED_ADRESSES = "nrOfUnusedAdresses";
    public static final String TOTAL_NR_OF_ADDRESSES = "totalNrOfAddresses";
    /**
     * The minimum and maximum addresses are read as Strings, not as numeric or address types.
     */
    public static final String MIN_IP_ADDRESS = "minIpAddress";
    public static final String MAX_IP_ADDRESS = "maxIpAddress";
    public static final String TYPE_NAME = "IpAccessAutoConfig";

    public String getUserLabel(Coordinator coordinator) throws MoAccessException;
    public void setUserLabel(String userLabel, Coordinator coordinator) throws MoAccessException;

    /**
     * Several managed objects can hold a reservation, so the getter returns an array.
     */
    public ManagedObject[] getReservedBy(Coordinator coordinator) throws MoAccessException;

    public int getNrOfUnusedAdresses(Coordinator coordinator) throws MoAccessException;

    public int getTotalNrOfAddresses(Coordinator coordinator) throws MoAccessException;

    public String getMinIpAddress(Coordinator coordinator) throws MoAccessException;

    public String getMaxIpAddress(Coordinator coordinator) throws MoAccessException;
}
