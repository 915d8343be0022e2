// Stand-in for the node's EthernetSwitch MO on an ExchangeTerminalIp (outside code): a stand-in MO with a
// device-side id (froId) given when made and a reservedBy, as PiuDeviceStandIn's, that an
// InternalEthernetPort refers to (ethernetSwitchRef) and reserves.
package se.elnolia.cello.node;

import se.elnolia.cello.iptransport.EthernetSwitchBuildIF;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public class EthernetSwitchStandIn extends PiuDeviceStandIn implements EthernetSwitchBuildIF, FroInfo {

    public EthernetSwitchStandIn(ManagedObject parent, String type, String name, Coordinator coordinator)
            throws MoAccessException {
        super(parent, type, name, coordinator);
    }
}
