/*
 * Declares attribute names, value bounds and accessors for the Ipv6Interface managed object. Its
 * settable attributes are userLabel, mtu, vid, vLan, vlanRef, trafficSchedulerRef,
 * accessControlListRef and logging. The rest, namely the state attributes, reservedBy,
 * ethernetRef, interfaceName and the pm counters, can only be read. Every accessor takes the
 * Coordinator the access runs under and throws MoAccessException when it fails.
 */
package se.elnolia.cello.iptransport.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface Ipv6Interface {

  String IPV6_INTERFACE_ID = "Ipv6InterfaceId";

  String RESERVED_BY = "reservedBy";

  String USER_LABEL = "userLabel";

  final int USER_LABEL_MIN_LENGTH = 0;

  final int USER_LABEL_MAX_LENGTH = 128;

  final String USER_LABEL_DEFAULT = "";

  String AVAILABILITY_STATUS = "availabilityStatus";

  String MTU = "mtu";

  /**
   * The declared mtu range is 1280 to 2018, and the default of 1500 lies inside it. setMtu takes a
   * plain int, so nothing in this signature rejects a value outside the range; any check against
   * these constants rests with the implementation.
   */
  final int MTU_MIN = 1280;

  final int MTU_MAX = 2018;

  final int MTU_DEFAULT = 1500;

  String OPERATIONAL_STATE = "operationalState";

  String PM_IP_IF_STATS_OUT_DISCARDS = "pmIpIfStatsOutDiscards";

  String PM_IP_IF_STATS_HCIN_RECEIVES = "pmIpIfStatsHCInReceives";

  String VID = "vid";

  /**
   * vid is declared as 0 to 4094 with default 1. It sits beside the boolean vLan flag (default
   * false) and the separate vlanRef reference (default null). The three are set independently
   * through their own setters, and nothing in this interface ties them together.
   */
  final int VID_MIN = 0;

  final int VID_MAX = 4094;

  final int VID_DEFAULT = 1;

  String V_LAN = "vLan";

  final boolean V_LAN_DEFAULT = false;

  String ETHERNET_REF = "ethernetRef";

  /**
   * interfaceName has a getter only.
   */
  String INTERFACE_NAME = "interfaceName";

  /**
   * Counters with HC in their names, along with the multicast and policy counters, use long
   * getters. The error, discard, reassembly, fragment and UDP error counters use int getters, so
   * copying a long counter into an int would truncate it.
   */
  String PM_IP_IF_STATS_HCIN_OCTETS = "pmIpIfStatsHCInOctets";

  String PM_IP_IF_STATS_HCOUT_OCTETS = "pmIpIfStatsHCOutOctets";

  String PM_IP_IF_STATS_HCOUT_TRANSMITS = "pmIpIfStatsHCOutTransmits";

  String PM_IP_IF_STATS_IN_HDR_ERRORS = "pmIpIfStatsInHdrErrors";

  String PM_IP_IF_STATS_IN_ADDR_ERRORS = "pmIpIfStatsInAddrErrors";

  String PM_IP_IF_STATS_IN_UNKNOWN_PROTOS = "pmIpIfStatsInUnknownProtos";

  String PM_IP_IF_STATS_REASM_REQDS = "pmIpIfStatsReasmReqds";

  String PM_IP_IF_STATS_REASM_FAILS = "pmIpIfStatsReasmFails";

  String PM_IP_IF_STATS_IN_DISCARDS = "pmIpIfStatsInDiscards";

  String PM_IP_IF_STATS_OUT_FRAG_CREATES = "pmIpIfStatsOutFragCreates";

  String PM_UDP_IF_STATS_IN_ERROR = "pmUdpIfStatsInError";

  String VLAN_REF = "vlanRef";

  /**
   * vlanRef, trafficSchedulerRef and accessControlListRef all default to null, and each has its
   * own setter.
   */
  final ManagedObject VLAN_REF_DEFAULT = null;

  String TRAFFIC_SCHEDULER_REF = "trafficSchedulerRef";

  final ManagedObject TRAFFIC_SCHEDULER_REF_DEFAULT = null;

  String PM_IF_STATS_HCIP_IN_MCAST_OCTETS = "pmIfStatsHCIpInMcastOctets";

  String PM_IF_STATS_HCIP_IN_MCAST_PKTS = "pmIfStatsHCIpInMcastPkts";

  String PM_IF_STATS_HCIP_OUT_MCAST_OCTETS = "pmIfStatsHCIpOutMcastOctets";

  String PM_IF_STATS_HCIP_OUT_MCAST_PKTS = "pmIfStatsHCIpOutMcastPkts";

  String ACCESS_CONTROL_LIST_REF = "accessControlListRef";

  final ManagedObject ACCESS_CONTROL_LIST_REF_DEFAULT = null;

  String LOGGING = "logging";

  /**
   * Default of 0 for the int logging attribute, which setLogging can change.
   */
  final int LOGGING_DEFAULT = 0;

  String PM_IN_DISC_POLICY = "pmInDiscPolicy";

  String PM_IN_PASSED_POLICY = "pmInPassedPolicy";

  String TYPE_NAME = "Ipv6Interface";

  /**
   * Multi-valued reference, returned as an array.
   */
  ManagedObject[] getReservedBy(Coordinator coordinator) throws MoAccessException;

  String getUserLabel(Coordinator coordinator) throws MoAccessException;

  void setUserLabel(String value, Coordinator coordinator) throws MoAccessException;

  int getAvailabilityStatus(Coordinator coordinator) throws MoAccessException;

  int getMtu(Coordinator coordinator) throws MoAccessException;

  void setMtu(int value, Coordinator coordinator) throws MoAccessException;

  int getOperationalState(Coordinator coordinator) throws MoAccessException;

  int getPmIpIfStatsOutDiscards(Coordinator coordinator) throws MoAccessException;

  long getPmIpIfStatsHCInReceives(Coordinator coordinator) throws MoAccessException;

  int getVid(Coordinator coordinator) throws MoAccessException;

  void setVid(int value, Coordinator coordinator) throws MoAccessException;

  /**
   * The boolean getter is named getVLan rather than isVLan, matching the attribute name vLan.
   */
  boolean getVLan(Coordinator coordinator) throws MoAccessException;

  void setVLan(boolean value, Coordinator coordinator) throws MoAccessException;

  /**
   * Read-only reference: unlike vlanRef, it has no setter and no declared default.
   */
  ManagedObject getEthernetRef(Coordinator coordinator) throws MoAccessException;

  String getInterfaceName(Coordinator coordinator) throws MoAccessException;

  long getPmIpIfStatsHCInOctets(Coordinator coordinator) throws MoAccessException;

  long getPmIpIfStatsHCOutOctets(Coordinator coordinator) throws MoAccessException;

  long getPmIpIfStatsHCOutTransmits(Coordinator coordinator) throws MoAccessException;

  int getPmIpIfStatsInHdrErrors(Coordinator coordinator) throws MoAccessException;

  int getPmIpIfStatsInAddrErrors(Coordinator coordinator) throws MoAccessException;

  int getPmIpIfStatsInUnknownProtos(Coordinator coordinator) throws MoAccessException;

  int getPmIpIfStatsReasmReqds(Coordinator coordinator) throws MoAccessException;

  int getPmIpIfStatsReasmFails(Coordinator coordinator) throws MoAccessException;

  int getPmIpIfStatsInDiscards(Coordinator coordinator) throws MoAccessException;

  int getPmIpIfStatsOutFragCreates(Coordinator coordinator) throws MoAccessException;

  int getPmUdpIfStatsInError(Coordinator coordinator) throws MoAccessException;

  ManagedObject getVlanRef(Coordinator coordinator) throws MoAccessException;

  void setVlanRef(ManagedObject value, Coordinator coordinator) throws MoAccessException;

  ManagedObject getTrafficSchedulerRef(Coordinator coordinator) throws MoAccessException;

  void setTrafficSchedulerRef(ManagedObject value, Coordinator coordinator)
      throws MoAccessException;

  long getPmIfStatsHCIpInMcastOctets(Coordinator coordinator) throws MoAccessException;

  long getPmIfStatsHCIpInMcastPkts(Coordinator coordinator) throws MoAccessException;

  long getPmIfStatsHCIpOutMcastOctets(Coordinator coordinator) throws MoAccessException;

  long getPmIfStatsHCIpOutMcastPkts(Coordinator coordinator) throws MoAccessException;

  ManagedObject getAccessControlListRef(Coordinator coordinator) throws MoAccessException;

  void setAccessControlListRef(ManagedObject value, Coordinator coordinator)
      throws MoAccessException;

  int getLogging(Coordinator coordinator) throws MoAccessException;

  void setLogging(int value, Coordinator coordinator) throws MoAccessException;


  long getPmInDiscPolicy(Coordinator coordinator) throws MoAccessException;

  long getPmInPassedPolicy(Coordinator coordinator) throws MoAccessException;

}
