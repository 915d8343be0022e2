/*
 * Int codes 0 to 3 name the maintenance domain types, and an array lists them in that order.
 */
package se.elnolia.cello.iptransport.mom;

/** This enum describes the maintenance domain types */
public interface EnumMaintenanceDomainType {
    public static final int NO_NAME = 0;
    public static final int DNS_BASED = 1;
    public static final int MAC = 2;
    /**
     * Here STRING is 3, not the 1 of EnumMaintenanceAssociationType.STRING.
     */
    public static final int STRING = 3;

    static final int[] VALUES_ARRAY = new int[]{NO_NAME, DNS_BASED, MAC, STRING};

}
