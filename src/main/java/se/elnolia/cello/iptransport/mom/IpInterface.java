package se.elnolia.cello.iptransport.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;

/**
 * IpInterface MO interface.
 */
public interface IpInterface {

    public static final String USER_LABEL = "userLabel";
    public static final String AVAILABILITY_STATUS = "availabilityStatus";
    public static final String OPERATIONAL_STATE = "operationalState";
    public static final String VID = "vid";
    public static final String V_LAN = "vLan";
    public static final String RPS = "rps";
    public static final String MTU = "mtu";
    public static final String NETWORK_PREFIX_LENGTH = "networkPrefixLength";
    public static final String DEFAULT_ROUTER0 = "defaultRouter0";
    public static final String DEFAULT_ROUTER1 = "defaultRouter1";
    public static final String DEFAULT_ROUTER2 = "defaultRouter2";
    public static final String DEFAULT_ROUTER0_STATE = "defaultRouter0State";
    public static final String DEFAULT_ROUTER1_STATE = "defaultRouter1State";
    public static final String DEFAULT_ROUTER2_STATE = "defaultRouter2State";
    public static final String DEFAULT_ROUTER_TRAFFIC = "defaultRouterTraffic";
    public static final String DEFAULT_ROUTER_PING_INTERVAL = "defaultRouterPingInterval";
    public static final String MAX_WAIT_FOR_PING_REPLY = "maxWaitForPingReply";
    public static final String MAX_NO_OF_FAILED_PINGS = "maxNoOfFailedPings";
    public static final String VLAN_REF = "vlanRef";
    public static final String NO_OF_PINGS_BEFORE_OK = "noOfPingsBeforeOk";
    public static final String SWITCH_BACK_TIMER = "switchBackTimer";
    public static final String OWN_IP_ADDRESS_ACTIVE = "ownIpAddressActive";
    public static final String OWN_IP_ADDRESS_PASSIVE = "ownIpAddressPassive";
    public static final String SUBNET = "subnet";
    public static final String TRAFFIC_TYPE = "trafficType";
    public static final String LOGGING = "logging";
    public static final String CONFIGURATION_MODE = "configurationMode";
    public static final String DHCP_CLIENT_IDENTIFIER = "dhcpClientIdentifier";
    public static final String PM_IF_STATS_IP_IN_RECEIVES = "pmIfStatsIpInReceives";
    public static final String PM_IF_STATS_IP_IN_HDR_ERRORS = "pmIfStatsIpInHdrErrors";
    public static final String PM_NO_OF_FAILED_PINGS_DEFAULT_ROUTER0 = "pmNoOfFailedPingsDefaultRouter0";
    public static final String PM_NO_OF_FAILED_PINGS_DEFAULT_ROUTER1 = "pmNoOfFailedPingsDefaultRouter1";
    public static final String PM_NO_OF_FAILED_PINGS_DEFAULT_ROUTER2 = "pmNoOfFailedPingsDefaultRouter2";
    public static final String PM_IF_STATS_IP_ADDR_ERRORS = "pmIfStatsIpAddrErrors";
    public static final String PM_IF_STATS_IP_IN_DISCARDS = "pmIfStatsIpInDiscards";
    public static final String PM_IF_STATS_IP_UNKNOWN_PROTOS = "pmIfStatsIpUnknownProtos";
    public static final String PM_IF_STATS_IP_OUT_REQUESTS = "pmIfStatsIpOutRequests";
    public static final String PM_IF_STATS_IP_OUT_DISCARDS = "pmIfStatsIpOutDiscards";
    public static final String PM_DOT1Q_TP_VLAN_PORT_IN_FRAMES = "pmDot1qTpVlanPortInFrames";
    public static final String PM_DOT1Q_TP_VLAN_PORT_OUT_FRAMES = "pmDot1qTpVlanPortOutFrames";
    public static final String PM_IN_DISC_POLICY = "pmInDiscPolicy";
    public static final String PM_IN_PASSED_POLICY = "pmInPassedPolicy";
    public static final String PM_IN_ESP = "pmInEsp";
    public static final String PM_IP_IF_STATS_HCIN_OCTETS = "pmIpIfStatsHCInOctets";
    public static final String PM_IP_IF_STATS_HCOUT_OCTETS = "pmIpIfStatsHCOutOctets";
    public static final String PM_IP_IF_STATS_HCOUT_TRANSMITS = "pmIpIfStatsHCOutTransmits";
    public static final String PM_IP_IF_STATS_HCIN_RECEIVES = "pmIpIfStatsHCInReceives";
    public static final String PM_IF_STATS_HCIP_IN_MCAST_OCTETS = "pmIfStatsHCIpInMcastOctets";
    public static final String PM_IF_STATS_HCIP_IN_MCAST_PKTS = "pmIfStatsHCIpInMcastPkts";
    public static final String PM_IF_STATS_HCIP_OUT_MCAST_OCTETS = "pmIfStatsHCIpOutMcastOctets";
    public static final String PM_IF_STATS_HCIP_OUT_MCAST_PKTS = "pmIfStatsHCIpOutMcastPkts";
    public static final String RESERVED_BY = "reservedBy";
    public static final String ACCESS_CONTROL_LIST_REF = "accessControlListRef";
    public static final String TRAFFIC_SCHEDULER_REF = "trafficSchedulerRef";

    public static final String TYPE_NAME = "IpInterface";

    public String getUserLabel(Coordinator coordinator) throws MoAccessException;

    public void setUserLabel(String userLabel, Coordinator coordinator) throws MoAccessException;

    public int getAvailabilityStatus(Coordinator coordinator) throws MoAccessException;

    public int getOperationalState(Coordinator coordinator) throws MoAccessException;

    public int getVid(Coordinator coordinator) throws MoAccessException;

    public void setVid(int vid, Coordinator coordinator) throws MoAccessException;

    public boolean getVLan(Coordinator coordinator) throws MoAccessException;

    public void setVLan(boolean p, Coordinator coordinator) throws MoAccessException;

    public boolean getRps(Coordinator coordinator) throws MoAccessException;

    public void setRps(boolean p, Coordinator coordinator) throws MoAccessException;

    public int getMtu(Coordinator coordinator) throws MoAccessException;

    public void setMtu(int mtu, Coordinator coordinator) throws MoAccessException;

    public int getNetworkPrefixLength(Coordinator coordinator) throws MoAccessException;

    public String getDefaultRouter0(Coordinator coordinator) throws MoAccessException;

    public void setDefaultRouter0(String defaultRouter0, Coordinator coordinator) throws MoAccessException;

    public String getDefaultRouter1(Coordinator coordinator) throws MoAccessException;

    public void setDefaultRouter1(String defaultRouter1, Coordinator coordinator) throws MoAccessException;

    public String getDefaultRouter2(Coordinator coordinator) throws MoAccessException;

    public void setDefaultRouter2(String defaultRouter2, Coordinator coordinator) throws MoAccessException;

    public int getDefaultRouter0State(Coordinator coordinator) throws MoAccessException;

    public int getDefaultRouter1State(Coordinator coordinator) throws MoAccessException;

    public int getDefaultRouter2State(Coordinator coordinator) throws MoAccessException;

    public int getDefaultRouterTraffic(Coordinator coordinator) throws MoAccessException;

    public int getDefaultRouterPingInterval(Coordinator coordinator) throws MoAccessException;

    public void setDefaultRouterPingInterval(int defaultRouterPingInterval, Coordinator coordinator) throws MoAccessException;

    public int getMaxWaitForPingReply(Coordinator coordinator) throws MoAccessException;

    public void setMaxWaitForPingReply(int maxWaitForPingReply, Coordinator coordinator) throws MoAccessException;

    public int getMaxNoOfFailedPings(Coordinator coordinator) throws MoAccessException;

    public void setMaxNoOfFailedPings(int maxNoOfFailedPings, Coordinator coordinator) throws MoAccessException;

    public ManagedObject getVlanRef(Coordinator coordinator) throws MoAccessException;

    public void setVlanRef(ManagedObject vlanRef, Coordinator coordinator) throws MoAccessException;

    public int getNoOfPingsBeforeOk(Coordinator coordinator) throws MoAccessException;

    public void setNoOfPingsBeforeOk(int noOfPingsBeforeOk, Coordinator coordinator) throws MoAccessException;

    public int getSwitchBackTimer(Coordinator coordinator) throws MoAccessException;

    public void setSwitchBackTimer(int switchBackTimer, Coordinator coordinator) throws MoAccessException;

    public String getOwnIpAddressActive(Coordinator coordinator) throws MoAccessException;

    public String getOwnIpAddressPassive(Coordinator coordinator) throws MoAccessException;

    public String getSubnet(Coordinator coordinator) throws MoAccessException;

    public int getTrafficType(Coordinator coordinator) throws MoAccessException;

    public void setTrafficType(int trafficType, Coordinator coordinator) throws MoAccessException;

    public int getLogging(Coordinator coordinator) throws MoAccessException;

    public void setLogging(int logging, Coordinator coordinator) throws MoAccessException;

    public int getConfigurationMode(Coordinator coordinator) throws MoAccessException;

    public Struct getDhcpClientIdentifier(Coordinator coordinator) throws MoAccessException;

    public int getPmIfStatsIpInReceives(Coordinator coordinator) throws MoAccessException;

    public int getPmIfStatsIpInHdrErrors(Coordinator coordinator) throws MoAccessException;

    public int getPmNoOfFailedPingsDefaultRouter0(Coordinator coordinator) throws MoAccessException;

    public int getPmNoOfFailedPingsDefaultRouter1(Coordinator coordinator) throws MoAccessException;

    public int getPmNoOfFailedPingsDefaultRouter2(Coordinator coordinator) throws MoAccessException;

    public int getPmIfStatsIpAddrErrors(Coordinator coordinator) throws MoAccessException;

    public int getPmIfStatsIpInDiscards(Coordinator coordinator) throws MoAccessException;

    public int getPmIfStatsIpUnknownProtos(Coordinator coordinator) throws MoAccessException;

    public int getPmIfStatsIpOutRequests(Coordinator coordinator) throws MoAccessException;

    public int getPmIfStatsIpOutDiscards(Coordinator coordinator) throws MoAccessException;

    public int getPmDot1qTpVlanPortInFrames(Coordinator coordinator) throws MoAccessException;

    public int getPmDot1qTpVlanPortOutFrames(Coordinator coordinator) throws MoAccessException;

    public int getPmInDiscPolicy(Coordinator coordinator) throws MoAccessException;

    public int getPmInPassedPolicy(Coordinator coordinator) throws MoAccessException;

    public int getPmInEsp(Coordinator coordinator) throws MoAccessException;

    public long getPmIpIfStatsHCInOctets(Coordinator coordinator) throws MoAccessException;

    public long getPmIpIfStatsHCOutOctets(Coordinator coordinator) throws MoAccessException;

    public long getPmIpIfStatsHCOutTransmits(Coordinator coordinator) throws MoAccessException;

    public long getPmIpIfStatsHCInReceives(Coordinator coordinator) throws MoAccessException;

    public long getPmIfStatsHCIpInMcastOctets(Coordinator coordinator) throws MoAccessException;

    public long getPmIfStatsHCIpInMcastPkts(Coordinator coordinator) throws MoAccessException;

    public long getPmIfStatsHCIpOutMcastOctets(Coordinator coordinator) throws MoAccessException;

    public long getPmIfStatsHCIpOutMcastPkts(Coordinator coordinator) throws MoAccessException;

    public ManagedObject[] getReservedBy(Coordinator coordinator) throws MoAccessException;

    public ManagedObject getAccessControlListRef(Coordinator coordinator) throws MoAccessException;

    public void setAccessControlListRef(ManagedObject ref, Coordinator coordinator) throws MoAccessException;

    public void setTrafficSchedulerRef(ManagedObject ref, Coordinator coordinator) throws MoAccessException;

    public ManagedObject getTrafficSchedulerRef(Coordinator coordinator) throws MoAccessException;

}
