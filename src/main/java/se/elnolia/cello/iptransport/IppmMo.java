package se.elnolia.cello.iptransport;

import se.elnolia.cello.iptransport.mom.Ippm;
import se.elnolia.cello.moframework.ManagedObject;

/**
 * Ippm Managed Object Interface
 * <p>
 * IpTransportHandler Package defines the capability of the basic IP transport
 * solution excluding the capabilities that are covered by Routing/IpRouting. An
 * irtual routing and forwarding (VRF) functionality can be handled at routing
 * node. If VRF is employed this also needs o be configured. Proxy-ARP handler
 * in AXE is used for exposing an IP address for devices within the sub-network,
 * which is not directly attached. If it is enabled, fictitious subnets can be
 * exposed. The target for ARP request can be added to proxy-ARP table,
 * alternatively to adding proxy-ARP handler as default target for requests that
 * are not found in proxy-ARP table. An additional function of pinghandler is to
 * monitor reachability towards any target for which the ARP handler has
 * resolved the ARP. A delivery port need to be specified to obtain in which
 * port the pinging is to be done. Ping handler is checked only when the
 * designated node is online and if it fails it initiates the alarm handler.
 * </p>
 */
public interface IppmMo extends ManagedObject, Ippm {

    /**
     * <p>
     * Definition of the default value for the responderFeatureState attribute
     * </p>
     */
    public static final int RESPONDER_FEATURE_STATE_DEFAULT = 0;

}
