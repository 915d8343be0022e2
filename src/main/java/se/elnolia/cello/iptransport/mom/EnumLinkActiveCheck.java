package se.elnolia.cello.iptransport.mom;

/**
 * Check of the LinkActive enum - check if value belongs to range 0-1.
 */
public class EnumLinkActiveCheck {
    public static final int[] VALUES_ARRAY = new int[]{EnumLinkActive.PRIMARY_ACTIVE, EnumLinkActive.SECONDARY_ACTIVE};

}
