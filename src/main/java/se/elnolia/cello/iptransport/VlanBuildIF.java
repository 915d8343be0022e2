/*
 * Lets callers read a Vlan object's VLAN id through a transaction coordinator, and names the Vlan
 * type.
 */
package se.elnolia.cello.iptransport;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface VlanBuildIF extends ManagedObject {

  static public final String VLAN_TYPE_NAME = "Vlan";
  public int getVid(Coordinator crd) throws MoAccessException;
}
