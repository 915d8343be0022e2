package se.elnolia.cello.iptransport.mom;

public class EnumMaintenanceDomainTypeCheck {
    static public final int[] VALUES_ARRAY = new int[]{0, 1, 2, 3};
}
