/*
 * Declares an interface with no members, so implementers need no methods.
 */
package se.elnolia.cello.iptransport;

public interface EthernetSwitchBuildIF {
}
