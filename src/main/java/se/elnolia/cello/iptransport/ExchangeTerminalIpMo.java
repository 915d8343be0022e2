package se.elnolia.cello.iptransport;

import se.elnolia.cello.iptransport.mom.ExchangeTerminalIp;
import se.elnolia.cello.moframework.ManagedObject;

/**
 * Managed object interface for ExchangeTerminalIp.
 */

public interface ExchangeTerminalIpMo extends ManagedObject, ExchangeTerminalIp {

}
