/*
 * Holds the four EnumMaintenanceDomainType constants in one shared int array, NO_NAME first and
 * STRING last.
 */
package se.elnolia.cello.iptransport.mom;

public class EnumMaintenanceDomainTypeCheck {
    static public final int[] VALUES_ARRAY = new int[]{EnumMaintenanceDomainType.NO_NAME, EnumMaintenanceDomainType.DNS_BASED,
        EnumMaintenanceDomainType.MAC, EnumMaintenanceDomainType.STRING};
}
