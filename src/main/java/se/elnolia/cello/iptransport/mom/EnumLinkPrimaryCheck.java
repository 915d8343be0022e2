package se.elnolia.cello.iptransport.mom;

/**
 * Check of the LinkPrimary enum - check if value belongs to range 0-1.
 */
public class EnumLinkPrimaryCheck {
    public static final int[] VALUES_ARRAY = new int[]{EnumLinkPrimary.LINK_ONE_PRIMARY_LINK_TWO_SECONDARY, EnumLinkPrimary.LINK_TWO_PRIMARY_LINK_ONE_SECONDARY};

}
