/*
 * Declares attribute names, defaults and read accessors for the PathSupervision managed object.
 * userLabel is the only attribute with a setter, while linkSide, ownIpAddress,
 * supervisionMethodMoRef and networkPrefixLength can only be read under the given Coordinator.
 */
package se.elnolia.cello.iptransport.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface PathSupervision {

  String PATH_SUPERVISION_ID = "PathSupervisionId";

  String USER_LABEL = "userLabel";

  final int USER_LABEL_MIN_LENGTH = 0;

  final int USER_LABEL_MAX_LENGTH = 128;

  final String USER_LABEL_DEFAULT = "";

  String LINK_SIDE = "linkSide";

  final int LINK_SIDE_DEFAULT = 0;

  String OWN_IP_ADDRESS = "ownIpAddress";

  final String OWN_IP_ADDRESS_DEFAULT = "::";

  String SUPERVISION_METHOD_MO_REF = "supervisionMethodMoRef";

  /**
   * networkPrefixLength is declared as 1 to 128 with default 64, but this interface offers no
   * setter, so callers can only read it.
   */
  String NETWORK_PREFIX_LENGTH = "networkPrefixLength";
  public final int NETWORK_PREFIX_LENGTH_DEFAULT = 64;
  public final int NETWORK_PREFIX_LENGTH_MIN = 1;
  public final int NETWORK_PREFIX_LENGTH_MAX = 128;

  String TYPE_NAME = "PathSupervision";


  String getUserLabel(Coordinator coordinator) throws MoAccessException;

  void setUserLabel(String value, Coordinator coordinator) throws MoAccessException;

  int getLinkSide(Coordinator coordinator) throws MoAccessException;

  String getOwnIpAddress(Coordinator coordinator) throws MoAccessException;

  ManagedObject getSupervisionMethodMoRef(Coordinator coordinator) throws MoAccessException;

  int getNetworkPrefixLength(Coordinator coordinator) throws MoAccessException;

}
