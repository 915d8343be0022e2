/*
 * Declares attribute names, bounds and accessors for the RpsProfile managed object. Five integer
 * attributes each come with a MIN, MAX and DEFAULT constant and a getter/setter pair. Alongside
 * them sit a writable userLabel and a read-only reservedBy array. Every accessor runs under the
 * given Coordinator and throws MoAccessException on failure.
 */
package se.elnolia.cello.iptransport.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface RpsProfile {

  String RPS_PROFILE_ID = "RpsProfileId";

  String USER_LABEL = "userLabel";

  final int USER_LABEL_MIN_LENGTH = 0;

  final int USER_LABEL_MAX_LENGTH = 128;

  final String USER_LABEL_DEFAULT = "";

  /**
   * Each DEFAULT lies inside its MIN..MAX range: 4 in 3..100, 2 in 1..10, 3 in 3..100, 2 in 1..10
   * and 180 in 1..3600. The setters take a plain int, so a value such as 0 for maxNoOfFailedPings
   * is not rejected by the signature; any check against these constants is up to the
   * implementation.
   */
  String DEFAULT_ROUTER_PING_INTERVAL = "defaultRouterPingInterval";
  final int DEFAULT_ROUTER_PING_INTERVAL_MIN = 3;
  final int DEFAULT_ROUTER_PING_INTERVAL_MAX = 100;
  final int DEFAULT_ROUTER_PING_INTERVAL_DEFAULT = 4;

  String MAX_NO_OF_FAILED_PINGS = "maxNoOfFailedPings";
  final int MAX_NO_OF_FAILED_PINGS_MIN = 1;
  final int MAX_NO_OF_FAILED_PINGS_MAX = 10;
  final int MAX_NO_OF_FAILED_PINGS_DEFAULT = 2;

  String MAX_WAIT_FOR_PING_REPLY = "maxWaitForPingReply";
  final int MAX_WAIT_FOR_PING_REPLY_MIN = 3;
  final int MAX_WAIT_FOR_PING_REPLY_MAX = 100;
  /**
   * maxWaitForPingReply's default equals its minimum of 3, so within the declared range it cannot
   * go below the default.
   */
  final int MAX_WAIT_FOR_PING_REPLY_DEFAULT = 3;

  String NO_OF_PINGS_BEFORE_OK = "noOfPingsBeforeOk";
  final int NO_OF_PINGS_BEFORE_OK_MIN = 1;
  final int NO_OF_PINGS_BEFORE_OK_MAX = 10;
  final int NO_OF_PINGS_BEFORE_OK_DEFAULT = 2;

  String SWITCH_BACK_TIMER = "switchBackTimer";
  final int SWITCH_BACK_TIMER_MIN = 1;
  final int SWITCH_BACK_TIMER_MAX = 3600;
  final int SWITCH_BACK_TIMER_DEFAULT = 180;

  String RESERVED_BY = "reservedBy";

  String TYPE_NAME = "RpsProfile";


  String getUserLabel(Coordinator coordinator) throws MoAccessException;

  void setUserLabel(String value, Coordinator coordinator) throws MoAccessException;

  int getDefaultRouterPingInterval(Coordinator coordinator) throws MoAccessException;

  void setDefaultRouterPingInterval(int value, Coordinator coordinator) throws MoAccessException;

  int getMaxNoOfFailedPings(Coordinator coordinator) throws MoAccessException;

  void setMaxNoOfFailedPings(int value, Coordinator coordinator) throws MoAccessException;

  int getMaxWaitForPingReply(Coordinator coordinator) throws MoAccessException;

  void setMaxWaitForPingReply(int value, Coordinator coordinator) throws MoAccessException;

  int getNoOfPingsBeforeOk(Coordinator coordinator) throws MoAccessException;

  void setNoOfPingsBeforeOk(int value, Coordinator coordinator) throws MoAccessException;

  int getSwitchBackTimer(Coordinator coordinator) throws MoAccessException;

  void setSwitchBackTimer(int value, Coordinator coordinator) throws MoAccessException;

  ManagedObject[] getReservedBy(Coordinator coordinator) throws MoAccessException;

}
