/*
 * Declares the accessors of the IpInterface MO; each takes the Coordinator of the transaction it
 * runs in and may throw MoAccessException. Attributes with a setter are configurable, while the
 * states, the own addresses and subnet, networkPrefixLength, configurationMode and every Pm
 * counter have only a getter. Other MOs are referred to as ManagedObject values: vlanRef,
 * accessControlListRef and trafficSchedulerRef can be set, and reservedBy is a read-only array.
 */
package se.elnolia.cello.iptransport.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;

/**
 * IpInterface MO interface.
 */
public interface IpInterface {

    public String getUserLabel(Coordinator coordinator) throws MoAccessException;

    public void setUserLabel(String userLabel, Coordinator coordinator) throws MoAccessException;

    /**
     * Both states are read-only ints; this interface does not define their value ranges.
     */
    public int getAvailabilityStatus(Coordinator coordinator) throws MoAccessException;

    public int getOperationalState(Coordinator coordinator) throws MoAccessException;

    /**
     * vid, vLan and rps each have a getter and a setter; vid is an int while vLan and rps are
     * booleans.
     */
    public int getVid(Coordinator coordinator) throws MoAccessException;

    public void setVid(int vid, Coordinator coordinator) throws MoAccessException;

    public boolean getVLan(Coordinator coordinator) throws MoAccessException;

    public void setVLan(boolean p, Coordinator coordinator) throws MoAccessException;

    public boolean getRps(Coordinator coordinator) throws MoAccessException;

    public void setRps(boolean p, Coordinator coordinator) throws MoAccessException;

    public int getMtu(Coordinator coordinator) throws MoAccessException;

    public void setMtu(int mtu, Coordinator coordinator) throws MoAccessException;

    /**
     * The prefix length has no setter here, unlike mtu above it.
     */
    public int getNetworkPrefixLength(Coordinator coordinator) throws MoAccessException;

    /**
     * The three default routers are separate String attributes 0, 1 and 2, each settable, each
     * with its own read-only state getter and its own failed-ping counter further down.
     */
    public String getDefaultRouter0(Coordinator coordinator) throws MoAccessException;

    public void setDefaultRouter0(String defaultRouter0, Coordinator coordinator) throws MoAccessException;

    public String getDefaultRouter1(Coordinator coordinator) throws MoAccessException;

    public void setDefaultRouter1(String defaultRouter1, Coordinator coordinator) throws MoAccessException;

    public String getDefaultRouter2(Coordinator coordinator) throws MoAccessException;

    public void setDefaultRouter2(String defaultRouter2, Coordinator coordinator) throws MoAccessException;

    public int getDefaultRouter0State(Coordinator coordinator) throws MoAccessException;

    public int getDefaultRouter1State(Coordinator coordinator) throws MoAccessException;

    public int getDefaultRouter2State(Coordinator coordinator) throws MoAccessException;

    /**
     * defaultRouterTraffic is read only; the ping settings that follow, pingInterval,
     * maxWaitForPingReply and maxNoOfFailedPings, and later noOfPingsBeforeOk and switchBackTimer,
     * can all be set.
     */
    public int getDefaultRouterTraffic(Coordinator coordinator) throws MoAccessException;

    public int getDefaultRouterPingInterval(Coordinator coordinator) throws MoAccessException;

    public void setDefaultRouterPingInterval(int defaultRouterPingInterval, Coordinator coordinator) throws MoAccessException;

    public int getMaxWaitForPingReply(Coordinator coordinator) throws MoAccessException;

    public void setMaxWaitForPingReply(int maxWaitForPingReply, Coordinator coordinator) throws MoAccessException;

    public int getMaxNoOfFailedPings(Coordinator coordinator) throws MoAccessException;

    public void setMaxNoOfFailedPings(int maxNoOfFailedPings, Coordinator coordinator) throws MoAccessException;

    /**
     * vlanRef is held as a ManagedObject reference, while vid and vLan above are plain values.
     */
    public ManagedObject getVlanRef(Coordinator coordinator) throws MoAccessException;

    public void setVlanRef(ManagedObject vlanRef, Coordinator coordinator) throws MoAccessException;

    public int getNoOfPingsBeforeOk(Coordinator coordinator) throws MoAccessException;

    public void setNoOfPingsBeforeOk(int noOfPingsBeforeOk, Coordinator coordinator) throws MoAccessException;

    public int getSwitchBackTimer(Coordinator coordinator) throws MoAccessException;

    public void setSwitchBackTimer(int switchBackTimer, Coordinator coordinator) throws MoAccessException;

    /**
     * The active and passive own addresses and the subnet are read-only Strings.
     */
    public String getOwnIpAddressActive(Coordinator coordinator) throws MoAccessException;

    public String getOwnIpAddressPassive(Coordinator coordinator) throws MoAccessException;

    public String getSubnet(Coordinator coordinator) throws MoAccessException;

    /**
     * trafficType and logging are settable ints; configurationMode just below has only a getter.
     */
    public int getTrafficType(Coordinator coordinator) throws MoAccessException;

    public void setTrafficType(int trafficType, Coordinator coordinator) throws MoAccessException;

    public int getLogging(Coordinator coordinator) throws MoAccessException;

    public void setLogging(int logging, Coordinator coordinator) throws MoAccessException;

    public int getConfigurationMode(Coordinator coordinator) throws MoAccessException;

    /**
     * dhcpClientIdentifier is the only attribute here returned as a Struct.
     */
    public Struct getDhcpClientIdentifier(Coordinator coordinator) throws MoAccessException;

    /**
     * The Pm counters from here to getPmInEsp return int; those whose names carry HC return long.
     */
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

    /**
     * Every long counter in this interface has HC in its name, from here through
     * getPmIfStatsHCIpOutMcastPkts.
     */
    public long getPmIpIfStatsHCInOctets(Coordinator coordinator) throws MoAccessException;

    public long getPmIpIfStatsHCOutOctets(Coordinator coordinator) throws MoAccessException;

    public long getPmIpIfStatsHCOutTransmits(Coordinator coordinator) throws MoAccessException;

    public long getPmIpIfStatsHCInReceives(Coordinator coordinator) throws MoAccessException;

    public long getPmIfStatsHCIpInMcastOctets(Coordinator coordinator) throws MoAccessException;

    public long getPmIfStatsHCIpInMcastPkts(Coordinator coordinator) throws MoAccessException;

    public long getPmIfStatsHCIpOutMcastOctets(Coordinator coordinator) throws MoAccessException;

    public long getPmIfStatsHCIpOutMcastPkts(Coordinator coordinator) throws MoAccessException;

    /**
     * reservedBy is the only array-valued attribute here and has no setter.
     */
    public ManagedObject[] getReservedBy(Coordinator coordinator) throws MoAccessException;

    /**
     * The access control list reference is settable; the traffic scheduler reference below
     * declares its setter before its getter.
     */
    public ManagedObject getAccessControlListRef(Coordinator coordinator) throws MoAccessException;

    public void setAccessControlListRef(ManagedObject ref, Coordinator coordinator) throws MoAccessException;

    public void setTrafficSchedulerRef(ManagedObject ref, Coordinator coordinator) throws MoAccessException;

    public ManagedObject getTrafficSchedulerRef(Coordinator coordinator) throws MoAccessException;

}
