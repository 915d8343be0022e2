/*
 * Declares the IpAccessHostGpb managed-object interface, combining the base object, its MOM
 * interface and FroInfo, plus names of its attributes.
 */
package se.elnolia.cello.iptransport;

import se.elnolia.cello.iptransport.mom.IpAccessHostGpb;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.moframework.ManagedObject;

/**
 * Represents an IpAccessHostGpb Managed Object
 */
public interface IpAccessHostGpbMo extends ManagedObject, IpAccessHostGpb, FroInfo {

    /**
     * Attribute names
     */
    public static final String LOCATION = "location";
    /**
     * Attribute names usable with the generic attribute access of the managed object.
     */
    public static final String ACTIVE_LOCATION = "activeLocation";
    public static final String ACTIVE_GPUID = "activeGpuId";
}
