package se.elnolia.cello.iptransport;

import se.elnolia.cello.iptransport.mom.Icmp;
import se.elnolia.cello.moframework.ManagedObject;

/**
 * This interface represents the MO Icmp.
 */

public interface IcmpMo extends ManagedObject, Icmp {

}
