/*
 * Declares attribute names and Coordinator-scoped accessors for the IpTerminationHost managed
 * object: a settable userLabel and defaultGatewayRef, read-only state and unit references, and a
 * set of read-only pmIpIfStats performance counters. Each accessor throws MoAccessException when
 * the access fails.
 */
package se.elnolia.cello.iptransport.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface IpTerminationHost {

  String IP_TERMINATION_HOST_ID = "IpTerminationHostId";

  String USER_LABEL = "userLabel";

  final int USER_LABEL_MIN_LENGTH = 0;

  final int USER_LABEL_MAX_LENGTH = 128;

  final String USER_LABEL_DEFAULT = "";

  String AVAILABILITY_STATUS = "availabilityStatus";

  String OPERATIONAL_STATE = "operationalState";

  /**
   * The HC counters (HCIn and HCOut octets, receives and transmits) are read as long, while the
   * error and discard counters are read as int, so storing an HC value in an int would truncate
   * it.
   */
  String PM_IP_IF_STATS_HCIN_OCTETS = "pmIpIfStatsHCInOctets";

  String PM_IP_IF_STATS_HCIN_RECEIVES = "pmIpIfStatsHCInReceives";

  String PM_IP_IF_STATS_IN_ADDR_ERRORS = "pmIpIfStatsInAddrErrors";

  String PM_IP_IF_STATS_IN_HDR_ERRORS = "pmIpIfStatsInHdrErrors";

  String PM_IP_IF_STATS_IN_DISCARDS = "pmIpIfStatsInDiscards";

  String PM_IP_IF_STATS_HCOUT_OCTETS = "pmIpIfStatsHCOutOctets";

  String PM_IP_IF_STATS_HCOUT_TRANSMITS = "pmIpIfStatsHCOutTransmits";

  String PM_IP_IF_STATS_OUT_DISCARDS = "pmIpIfStatsOutDiscards";

  String RESERVED_BY = "reservedBy";

  String DEFAULT_GATEWAY_REF = "defaultGatewayRef";

  /**
   * defaultGatewayRef defaults to null and is the only reference with a setter here; unitRef and
   * reservedBy are read-only.
   */
  final ManagedObject DEFAULT_GATEWAY_REF_DEFAULT = null;

  String UNIT_REF = "unitRef";

  String TYPE_NAME = "IpTerminationHost";

  String getUserLabel(Coordinator coordinator) throws MoAccessException;

  void setUserLabel(String value, Coordinator coordinator) throws MoAccessException;

  int getAvailabilityStatus(Coordinator coordinator) throws MoAccessException;

  int getOperationalState(Coordinator coordinator) throws MoAccessException;

  long getPmIpIfStatsHCInOctets(Coordinator coordinator) throws MoAccessException;


  long getPmIpIfStatsHCInReceives(Coordinator coordinator) throws MoAccessException;

  int getPmIpIfStatsInAddrErrors(Coordinator coordinator) throws MoAccessException;

  int getPmIpIfStatsInHdrErrors(Coordinator coordinator) throws MoAccessException;

  int getPmIpIfStatsInDiscards(Coordinator coordinator) throws MoAccessException;

  long getPmIpIfStatsHCOutOctets(Coordinator coordinator) throws MoAccessException;

  long getPmIpIfStatsHCOutTransmits(Coordinator coordinator) throws MoAccessException;

  int getPmIpIfStatsOutDiscards(Coordinator coordinator) throws MoAccessException;

  ManagedObject[] getReservedBy(Coordinator coordinator) throws MoAccessException;

  ManagedObject getDefaultGatewayRef(Coordinator coordinator) throws MoAccessException;

  /**
   * Takes a ManagedObject rather than an id or address, so the caller passes the gateway's managed
   * object itself, or null.
   */
  void setDefaultGatewayRef(ManagedObject value, Coordinator coordinator)
      throws MoAccessException;


  ManagedObject getUnitRef(Coordinator coordinator) throws MoAccessException;

}
