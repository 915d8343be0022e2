/*
 * Declares the attribute names and typed accessors of the IpSyncRef managed object. Each String
 * constant is the name of one attribute, and some are paired with a default or a length bound.
 * Each accessor reads or writes one attribute under the Coordinator passed in and throws
 * MoAccessException when the access fails. Only administrativeState, ntpServerIpAddress and
 * userLabel have setters; the other attributes can only be read through this interface.
 */
package se.elnolia.cello.iptransport.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface IpSyncRef {

  String ADMINISTRATIVE_STATE = "administrativeState";

  final int ADMINISTRATIVE_STATE_DEFAULT = 0;

  String AVAILABILITY_STATUS = "availabilityStatus";

  /**
   * Name of the identifying attribute, which has no accessor in this interface.
   */
  String IP_SYNC_REF_ID = "IpSyncRefId";

  String NTP_SERVER_IP_ADDRESS = "ntpServerIpAddress";

  final String NTP_SERVER_IP_ADDRESS_DEFAULT = "";

  String OPERATIONAL_STATE = "operationalState";

  String RESERVED_BY = "reservedBy";

  String SYNC_STATUS = "syncStatus";

  String CACHED_IP_ADDRESS = "cachedIpAddress";

  String USER_LABEL = "userLabel";

  /**
   * userLabel length bounds of 0 to 128, so an empty label is within range.
   */
  final int USER_LABEL_MIN_LENGTH = 0;

  final int USER_LABEL_MAX_LENGTH = 128;

  final String USER_LABEL_DEFAULT = "";

  String TYPE_NAME = "IpSyncRef";

  public int getAdministrativeState(Coordinator coordinator) throws MoAccessException;

  public void setAdministrativeState(int value, Coordinator coordinator) throws MoAccessException;

  public int getAvailabilityStatus(Coordinator coordinator) throws MoAccessException;

  public String getNtpServerIpAddress(Coordinator coordinator) throws MoAccessException;

  public void setNtpServerIpAddress(String value, Coordinator coordinator) throws MoAccessException;

  public int getOperationalState(Coordinator coordinator) throws MoAccessException;

  /**
   * reservedBy is multi-valued and is returned as an array of ManagedObject; it has no setter
   * here.
   */
  public ManagedObject[] getReservedBy(Coordinator coordinator) throws MoAccessException;

  public int getSyncStatus(Coordinator coordinator) throws MoAccessException;

  public String getCachedIpAddress(Coordinator coordinator) throws MoAccessException;

  public String getUserLabel(Coordinator coordinator) throws MoAccessException;

  public void setUserLabel(String value, Coordinator coordinator) throws MoAccessException;
}
