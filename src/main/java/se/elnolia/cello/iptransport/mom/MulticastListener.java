/*
 * Declares the MulticastListener managed object's attribute names and accessors: a read-only
 * multicastInterfaceRef and a writable userLabel bounded to 0–128 characters, both accessed under
 * the given Coordinator.
 */
package se.elnolia.cello.iptransport.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface MulticastListener {

  String MULTICAST_INTERFACE_REF = "multicastInterfaceRef";

  final String MULTICAST_LISTENER_ID = "MulticastListenerId";

  String USER_LABEL = "userLabel";

  final int USER_LABEL_MIN_LENGTH = 0;

  final int USER_LABEL_MAX_LENGTH = 128;

  final String USER_LABEL_DEFAULT = "";

  public String TYPE_NAME = "MulticastListener";


  /**
   * Returns an array, so the attribute may reference several objects despite its singular name.
   */
  public ManagedObject[] getMulticastInterfaceRef(Coordinator coordinator)
      throws MoAccessException;

  public String getUserLabel(Coordinator coordinator) throws MoAccessException;

  public void setUserLabel(String value, Coordinator coordinator) throws MoAccessException;

}
