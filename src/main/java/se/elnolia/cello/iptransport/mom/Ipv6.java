/*
 * Declares attribute names and Coordinator-scoped accessors for the Ipv6 managed object: a
 * writable userLabel bounded to 0–128 characters, a writable featureState defaulting to 0, and a
 * licenseState that can only be read.
 */
package se.elnolia.cello.iptransport.mom;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface Ipv6 {

  String IPV6_ID = "Ipv6Id";

  String USER_LABEL = "userLabel";

  final int USER_LABEL_MIN_LENGTH = 0;

  final int USER_LABEL_MAX_LENGTH = 128;

  final String USER_LABEL_DEFAULT = "";

  String FEATURE_STATE = "featureState";

  final int FEATURE_STATE_DEFAULT = 0;

  String LICENSE_STATE = "licenseState";

  String TYPE_NAME = "Ipv6";

  String getUserLabel(Coordinator coordinator) throws MoAccessException;

  void setUserLabel(String value, Coordinator coordinator) throws MoAccessException;

  int getFeatureState(Coordinator coordinator) throws MoAccessException;

  void setFeatureState(int value, Coordinator coordinator) throws MoAccessException;

  /**
   * Read-only, since no setter pairs with it.
   */
  int getLicenseState(Coordinator coordinator) throws MoAccessException;
}
