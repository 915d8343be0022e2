/*
 * Declares attribute names, bounds and defaults for a Fast Ethernet interface managed object, and
 * the accessors that read or write them within a Coordinator. The writable attributes are
 * userLabel, administrativeState, defaultRouter and mtu. Subnet, macAddress, networkPrefixLength,
 * both states, reservedBy and every pm counter have only getters. Counters come back as int, and
 * octet counts are split into separate Lo and Hi attributes.
 */
package se.elnolia.cello.iptransport.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface FastEthernet {
    public static final String FAST_ETHERNET_ID = "FastEthernetId";
    public static final String USER_LABEL = "userLabel";
    public static final int USER_LABEL_MIN_LENGTH = 0;
    public static final int USER_LABEL_MAX_LENGTH = 128;
    public static final String USER_LABEL_DEFAULT = "";
    public static final String OPERATIONAL_STATE = "operationalState";
    public static final String AVAILABILITY_STATUS = "availabilityStatus";
    public static final String ADMINISTRATIVE_STATE = "administrativeState";
    /**
     * administrativeState defaults to 0; no range constants are declared for it.
     */
    public static final int ADMINISTRATIVE_STATE_DEFAULT = 0;
    public static final String RESERVED_BY = "reservedBy";
    public static final String MAC_ADDRESS = "macAddress";
    /**
     * subnet is a read-only String, while defaultRouter, also a String, has a setter.
     */
    public static final String SUBNET = "subnet";
    public static final String DEFAULT_ROUTER = "defaultRouter";
    public static final String MTU = "mtu";
    /**
     * mtu runs from 64 to 1500 and defaults to the maximum, so 1600 or 63 is out of range.
     */
    public static final int MTU_MIN = 64;
    public static final int MTU_MAX = 1500;
    public static final int MTU_DEFAULT = 1500;
    public static final String NETWORK_PREFIX_LENGTH = "networkPrefixLength";
    /**
     * The prefix length runs from 0 to 30, so 31 or 32 lies outside the range. Only a getter
     * exists for it.
     */
    public static final int NETWORK_PREFIX_LENGTH_MIN = 0;
    public static final int NETWORK_PREFIX_LENGTH_MAX = 30;
    /**
     * Keys of interface counters, each read through its own int getter with no setter.
     */
    public static final String PM_IF_IN_ERRORS = "pmIfInErrors";
    public static final String PM_IF_IN_UCAST_PKTS = "pmIfInUcastPkts";
    public static final String PM_IF_OUT_UCAST_PKTS = "pmIfOutUcastPkts";
    public static final String PM_IF_IN_DISCARDS = "pmIfInDiscards";
    public static final String PM_IF_IN_UNKNOWN_PROTOS = "pmIfInUnknownProtos";
    public static final String PM_IF_OUT_ERRORS = "pmIfOutErrors";
    public static final String PM_IF_OUT_DISCARDS = "pmIfOutDiscards";
    public static final String PM_IF_IN_MULTICAST_PKTS = "pmIfInMulticastPkts";
    public static final String PM_IF_IN_BROADCAST_PKTS = "pmIfInBroadcastPkts";
    public static final String PM_IF_OUT_MULTICAST_PKTS = "pmIfOutMulticastPkts";
    public static final String PM_IF_OUT_BROADCAST_PKTS = "pmIfOutBroadcastPkts";
    /**
     * Octet totals are split into Lo and Hi attributes, each read by its own getter; no method
     * here returns them as one value.
     */
    public static final String PM_IF_IN_OCTETS_LO = "pmIfInOctetsLo";
    public static final String PM_IF_OUT_OCTETS_LO = "pmIfOutOctetsLo";
    public static final String PM_IF_IN_OCTETS_HI = "pmIfInOctetsHi";
    public static final String PM_IF_OUT_OCTETS_HI = "pmIfOutOctetsHi";

    public static final String TYPE_NAME = "FastEthernet";

    public String getUserLabel(Coordinator coordinator) throws MoAccessException;
    public void setUserLabel(String value,Coordinator coordinator) throws MoAccessException;
    public int getOperationalState(Coordinator coordinator) throws MoAccessException;
    public int getAvailabilityStatus(Coordinator coordinator) throws MoAccessException;
    public int getAdministrativeState(Coordinator coordinator) throws MoAccessException;
    public void setAdministrativeState(int value,Coordinator coordinator) throws MoAccessException;
    /**
     * Returns an array, which may list several reserving objects.
     */
    public ManagedObject[] getReservedBy(Coordinator coordinator) throws MoAccessException;
    public String getMacAddress(Coordinator coordinator) throws MoAccessException;
    public String getSubnet(Coordinator coordinator) throws MoAccessException;
    public String getDefaultRouter(Coordinator coordinator) throws MoAccessException;
    /**
     * defaultRouter is written as a String; no format or length constants are declared for it.
     */
    public void setDefaultRouter(String value,Coordinator coordinator) throws MoAccessException;
    public int getMtu(Coordinator coordinator) throws MoAccessException;
    public void setMtu(int value,Coordinator coordinator) throws MoAccessException;
    public int getNetworkPrefixLength(Coordinator coordinator) throws MoAccessException;

    public int getPmIfInErrors(Coordinator coordinator) throws MoAccessException;

    public int getPmIfInUcastPkts(Coordinator coordinator) throws MoAccessException;

    public int getPmIfOutUcastPkts(Coordinator coordinator) throws MoAccessException;

    public int getPmIfInDiscards(Coordinator coordinator) throws MoAccessException;

    public int getPmIfInUnknownProtos(Coordinator coordinator) throws MoAccessException;

    public int getPmIfOutErrors(Coordinator coordinator) throws MoAccessException;

    public int getPmIfOutDiscards(Coordinator coordinator) throws MoAccessException;

    public int getPmIfInMulticastPkts(Coordinator coordinator) throws MoAccessException;

    public int getPmIfInBroadcastPkts(Coordinator coordinator) throws MoAccessException;

    public int getPmIfOutMulticastPkts(Coordinator coordinator) throws MoAccessException;

    public int getPmIfOutBroadcastPkts(Coordinator coordinator) throws MoAccessException;

    /**
     * The low part of the inbound octet count; it is read separately from getPmIfInOctetsHi.
     */
    public int getPmIfInOctetsLo(Coordinator coordinator) throws MoAccessException;

    public int getPmIfOutOctetsLo(Coordinator coordinator) throws MoAccessException;

    /**
     * The high part of the inbound octet count, which pairs with getPmIfInOctetsLo.
     */
    public int getPmIfInOctetsHi(Coordinator coordinator) throws MoAccessException;

    public int getPmIfOutOctetsHi(Coordinator coordinator) throws MoAccessException;
}
