/*
 * Declares attribute names and accessors for the IpTermServ managed object; each accessor works
 * under the Coordinator passed in and throws MoAccessException on failure. Only userLabel and
 * secondaryIpAccessRef can be written, while the state attributes, the plug-in unit, primary
 * access and reservedBy references, and the id can only be read.
 */
package se.elnolia.cello.iptransport.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface IpTermServ {

  String AVAILABILITY_STATUS = "availabilityStatus";

  String IP_TERM_SERV_ID = "IpTermServId";

  String OPERATIONAL_STATE = "operationalState";

  String PLUG_IN_UNIT_REF = "plugInUnitRef";

  String USER_LABEL = "userLabel";

  final int USER_LABEL_MIN_LENGTH = 0;

  final int USER_LABEL_MAX_LENGTH = 128;

  final String USER_LABEL_DEFAULT = "";

  String PRIMARY_IP_ACCESS_REF = "primaryIpAccessRef";

  String SECONDARY_IP_ACCESS_REF = "secondaryIpAccessRef";

  /**
   * secondaryIpAccessRef defaults to null, unlike primaryIpAccessRef, which declares no default
   * and has no setter.
   */
  final ManagedObject SECONDARY_IP_ACCESS_REF_DEFAULT = null;

  String RESERVED_BY = "reservedBy";

  String TYPE_NAME = "IpTermServ";

  int getAvailabilityStatus(Coordinator coordinator) throws MoAccessException;

  int getOperationalState(Coordinator coordinator) throws MoAccessException;

  ManagedObject getPlugInUnitRef(Coordinator coordinator) throws MoAccessException;

  String getUserLabel(Coordinator coordinator) throws MoAccessException;

  void setUserLabel(String newValue, Coordinator coordinator) throws MoAccessException;

  ManagedObject getPrimaryIpAccessRef(Coordinator coordinator) throws MoAccessException;

  ManagedObject getSecondaryIpAccessRef(Coordinator coordinator) throws MoAccessException;

  void setSecondaryIpAccessRef(ManagedObject newValue, Coordinator coordinator)
      throws MoAccessException;

  /**
   * Multi-valued, so it returns an array rather than a single ManagedObject.
   */
  ManagedObject[] getReservedBy(Coordinator coordinator) throws MoAccessException;

}
