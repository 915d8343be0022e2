/*
 * Declares attribute names and accessors for the Ippm managed object, which carries two
 * feature/license pairs: responderFeatureState with responderLicenseState, and
 * featureStateTwampResponder with licenseStateTwampResponder. The feature states are writable with
 * a default of 0, the license states can only be read, and userLabel is writable; every accessor
 * runs under the given Coordinator.
 */
package se.elnolia.cello.iptransport.mom;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface Ippm {

  final String RESPONDER_FEATURE_STATE = "responderFeatureState";

  final int RESPONDER_FEATURE_STATE_DEFAULT = 0;

  final String RESPONDER_LICENSE_STATE = "responderLicenseState";

  final String USER_LABEL = "userLabel";

  final int USER_LABEL_MIN_LENGTH = 0;

  final int USER_LABEL_MAX_LENGTH = 128;

  final String USER_LABEL_DEFAULT = "";

  final String IPPM_ID = "IppmId";

  final String FEATURE_STATE_TWAMP_RESPONDER = "featureStateTwampResponder";

  final int FEATURE_STATE_TWAMP_RESPONDER_DEFAULT = 0;

  /**
   * Read-only like responderLicenseState; only its feature-state counterpart has a setter.
   */
  final String LICENSE_STATE_TWAMP_RESPONDER = "licenseStateTwampResponder";

  final String TYPE_NAME = "Ippm";

  int getResponderFeatureState(Coordinator coordinator) throws MoAccessException;

  void setResponderFeatureState(int responderFeatureState, Coordinator coordinator)
      throws MoAccessException;

  /**
   * No setter, so the license state can be read but not written through this interface.
   */
  int getResponderLicenseState(Coordinator coordinator) throws MoAccessException;

  String getUserLabel(Coordinator coordinator) throws MoAccessException;

  void setUserLabel(String userLabel, Coordinator coordinator) throws MoAccessException;

  int getFeatureStateTwampResponder(Coordinator coordinator) throws MoAccessException;

  void setFeatureStateTwampResponder(int featureStateTwampResponder, Coordinator coordinator)
      throws MoAccessException;

  int getLicenseStateTwampResponder(Coordinator coordinator) throws MoAccessException;

}
