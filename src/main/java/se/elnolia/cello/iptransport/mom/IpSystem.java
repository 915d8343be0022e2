/*
 * Declares the IpSystem managed object's attribute names and its one accessor pair, which reads
 * and writes userLabel under a Coordinator; the label is bounded to 0–128 characters with an empty
 * default, and IpSystemId has no accessor.
 */
package se.elnolia.cello.iptransport.mom;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface IpSystem {

  String IP_SYSTEM_ID = "IpSystemId";

  String USER_LABEL = "userLabel";

  final int USER_LABEL_MIN_LENGTH = 0;

  final int USER_LABEL_MAX_LENGTH = 128;

  final String USER_LABEL_DEFAULT = "";

  String TYPE_NAME = "IpSystem";

  String getUserLabel(Coordinator coordinator) throws MoAccessException;

  void setUserLabel(String newValue, Coordinator coordinator) throws MoAccessException;
}
