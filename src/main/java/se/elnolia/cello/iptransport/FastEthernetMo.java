/*
 * Joins the managed-object contract with the FastEthernet model type and fixes the string keys for
 * its MAC address, default router and prefix length attributes.
 */
package se.elnolia.cello.iptransport;

import se.elnolia.cello.iptransport.mom.FastEthernet;
import se.elnolia.cello.moframework.ManagedObject;

public interface FastEthernetMo  extends ManagedObject,
                                         FastEthernet {
    public static final String MACADDRESS="macAddress";
    public static final String DEFAULTROUTER="defaultRouter";
    public static final String NETWORKPREFIX_LENGTH ="networkPrefixLength";
}
