/*
 * Joins the GigaBitEthernet managed object type with FroInfo, adding no members.
 */
package se.elnolia.cello.iptransport;

import se.elnolia.cello.mao.FroInfo;

public interface GigaBitEthernetMoImplInterface 
extends GigaBitEthernetMo, FroInfo {

}
