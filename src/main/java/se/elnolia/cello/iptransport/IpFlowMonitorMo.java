/*
 * Joins the ManagedObject contract with IpFlowMonitor and names three attribute keys as string
 * constants.
 */
package se.elnolia.cello.iptransport;

import se.elnolia.cello.iptransport.mom.IpFlowMonitor;
import se.elnolia.cello.moframework.ManagedObject;

public interface IpFlowMonitorMo extends ManagedObject,IpFlowMonitor{
			final String IP_IF_FRO_ID= "IpIfFroId";
			final String PIU_ID="piuId";
			final String LENGTH_OF_DSCP_LIST="lengthOfDscpList";

}
