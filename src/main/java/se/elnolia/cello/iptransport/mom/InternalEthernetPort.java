/*
 * Declares the managed-object interface for an internal Ethernet port. The string constants name
 * the port's attributes, and the numeric and array constants give the defaults and bounds that go
 * with some of them. Every getter, setter and action takes a Coordinator from the transaction
 * package and can throw MoAccessException, so callers must supply a coordinator and handle access
 * failures on each call. Setters are declared for only three attributes (frame format, user label
 * and ARP p-bit), so all other attributes are read-only through this interface.
 */
package se.elnolia.cello.iptransport.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;

public interface InternalEthernetPort {

    /**
     * Interface fields are implicitly public, static and final, so these constants act as the
     * attribute-name keys and limits for any implementing class.
     */
    public static final String ETHERNET_SWITCH_REF = "ethernetSwitchRef";
    public static final String DSCP_PBIT_MAP = "dscpPbitMap";
    /**
     * The default DSCP-to-p-bit map is an empty array, meaning no mapping entries.
     */
    public static final Struct[] DSCP_PBIT_MAP_DEFAULT = new Struct[] {};
    public static final String FRAME_FORMAT = "frameFormat";
    /**
     * The frame format is read-write through setFrameFormat, unlike the switch reference and the
     * map.
     */
    public static final int FRAME_FORMAT_DEFAULT = 0;
    public static final String USER_LABEL = "userLabel";
    /**
     * The user label length is bounded from 0 to 128 characters, and the same bounds appear in the
     * other interfaces of this package.
     */
    public static final int USER_LABEL_MIN_LENGTH = 0;
    public static final int USER_LABEL_MAX_LENGTH = 128;
    public static final String USER_LABEL_DEFAULT = "";
    public static final String PM_DOT1Q_TP_VLAN_PORT_IN_DISCARDS_LINK = "pmDot1qTpVlanPortInDiscardsLink";
    public static final String PM_IF_IN_BROADCAST_PKTS = "pmIfInBroadcastPkts";
    public static final String PM_IF_IN_DISCARDS = "pmIfInDiscards";
    public static final String PM_IF_IN_ERRORS = "pmIfInErrors";
    public static final String PM_IF_IN_MULTICAST_PKTS = "pmIfInMulticastPkts";
    /**
     * The inbound octet count is exposed as two separate int attributes, Hi and Lo, each read by
     * its own getter.
     */
    public static final String PM_IF_IN_OCTETS_HI = "pmIfInOctetsHi";
    public static final String PM_IF_IN_OCTETS_LO = "pmIfInOctetsLo";
    public static final String PM_IF_IN_UCAST_PKTS = "pmIfInUcastPkts";
    public static final String PM_IF_IN_UNKNOWN_PROTOS = "pmIfInUnknownProtos";
    public static final String PM_IF_OUT_BROADCAST_PKTS = "pmIfOutBroadcastPkts";
    public static final String PM_IF_OUT_DISCARDS = "pmIfOutDiscards";
    public static final String PM_IF_OUT_ERRORS = "pmIfOutErrors";
    public static final String PM_IF_OUT_MULTICAST_PKTS = "pmIfOutMulticastPkts";
    public static final String PM_IF_OUT_OCTETS_HI = "pmIfOutOctetsHi";
    public static final String PM_IF_OUT_OCTETS_LO = "pmIfOutOctetsLo";
    public static final String PM_IF_OUT_UCAST_PKTS = "pmIfOutUcastPkts";
    public static final String INTERNAL_ETHERNET_PORT_ID = "InternalEthernetPortId";
    /**
     * The current PM register is read as a String array rather than a single value.
     */
    public static final String CURRENT_PM_REGISTER = "currentPmRegister";
    public static final String MAC_ADDRESS = "macAddress";
    public static final String CONFIG_PBIT_ARP = "configPbitArp";
    /**
     * The ARP p-bit range 0 to 7 matches the 3-bit priority field of an 802.1Q VLAN tag, and the
     * default of 6 lies within it.
     */
    public static final int CONFIG_PBIT_ARP_MIN = 0;
    public static final int CONFIG_PBIT_ARP_MAX = 7;
    public static final int CONFIG_PBIT_ARP_DEFAULT = 6;
    public static final String TYPE_NAME = "InternalEthernetPort";

    /**
     * Returns the referenced switch as a ManagedObject, and no setter exists for it.
     */
    public ManagedObject getEthernetSwitchRef(Coordinator coordinator) throws MoAccessException;

    /**
     * No setter is declared for the map, so the only declared operation that takes a DSCP and a
     * p-bit value is actionSetDscpPbit.
     */
    public Struct[] getDscpPbitMap(Coordinator coordinator) throws MoAccessException;

    public int getFrameFormat(Coordinator coordinator) throws MoAccessException;
    public void setFrameFormat(int frameFormat, Coordinator coordinator) throws MoAccessException;

    public String getUserLabel(Coordinator coordinator) throws MoAccessException;
    public void setUserLabel(String userLabel, Coordinator coordinator) throws MoAccessException;

    public int getPmDot1qTpVlanPortInDiscardsLink(Coordinator coordinator) throws MoAccessException;

    public int getPmIfInBroadcastPkts(Coordinator coordinator) throws MoAccessException;

    public int getPmIfInDiscards(Coordinator coordinator) throws MoAccessException;

    public int getPmIfInErrors(Coordinator coordinator) throws MoAccessException;

    public int getPmIfInMulticastPkts(Coordinator coordinator) throws MoAccessException;

    public int getPmIfInOctetsHi(Coordinator coordinator) throws MoAccessException;

    public int getPmIfInOctetsLo(Coordinator coordinator) throws MoAccessException;

    public int getPmIfInUcastPkts(Coordinator coordinator) throws MoAccessException;

    public int getPmIfInUnknownProtos(Coordinator coordinator) throws MoAccessException;

    public int getPmIfOutBroadcastPkts(Coordinator coordinator) throws MoAccessException;

    public int getPmIfOutDiscards(Coordinator coordinator) throws MoAccessException;

    public int getPmIfOutErrors(Coordinator coordinator) throws MoAccessException;

    public int getPmIfOutMulticastPkts(Coordinator coordinator) throws MoAccessException;

    public int getPmIfOutOctetsHi(Coordinator coordinator) throws MoAccessException;

    public int getPmIfOutOctetsLo(Coordinator coordinator) throws MoAccessException;

    public int getPmIfOutUcastPkts(Coordinator coordinator) throws MoAccessException;

    public String[] getCurrentPmRegister(Coordinator coordinator) throws MoAccessException;

    public String getMacAddress(Coordinator coordinator) throws MoAccessException;

    public int getConfigPbitArp(Coordinator coordinator) throws MoAccessException;
    public void setConfigPbitArp(int configPbitArp, Coordinator coordinator) throws MoAccessException;

    /**
     * Takes one DSCP value and one p-bit value per call, under the caller's coordinator.
     */
    public void actionSetDscpPbit(int dscp, int pbit, Coordinator coordinator) throws MoAccessException;
}
