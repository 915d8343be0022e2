package se.elnolia.cello.iptransport;

import se.elnolia.cello.iptransport.mom.Ipv6Interface;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.moframework.ManagedObject;

/**
 * Client can provide her own implementation by extending the Iface file [Ipv6InterfaceMo.java] and
 * [Ipv6InterfaceMoImpl]. Client can add her own implementation for all the extra attributes
 * specified in her ASN.1 which are not handle by the MAF Cello.
 */
public interface Ipv6InterfaceMo extends ManagedObject, Ipv6Interface, FroInfo {
  // Empty

}
