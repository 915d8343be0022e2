package se.elnolia.cello.iptransport.mom;

/**
 * Check of the LinkSide enum - check if value belongs to range 0-1.
 */
public class EnumLinkSideCheck {
    public static final int[] VALUES_ARRAY = new int[]{EnumLinkSide.ACTIVE, EnumLinkSide.PASSIVE};

}
