/*
 * Combines the managed object base, the reservable access interface and the IpAccessHostSpb model
 * type into one public type, and adds the attribute names it uses as string constants.
 */
package se.elnolia.cello.iptransport;

import se.elnolia.cello.iptransport.mom.IpAccessHostSpb;
import se.elnolia.cello.moframework.ManagedObject;

/**
 * Public definition 
 * 
 */
public interface IpAccessHostSpbMo extends ManagedObject,
	IpAccessHostSpbMaoi, IpAccessHostSpb {
    public final static String IP_ADDRESS1 = "ipAddress1";
    public final static String ACTIVE_LOCATION = "activeLocation";
    public final static String LOCATION = "location";
    public final static String INTERFACE1 = "interface1";
    public final static String IPINTERFACE = "ipInterface";
    public final static String RESERVED_BY = "reservedBy";

    
}
