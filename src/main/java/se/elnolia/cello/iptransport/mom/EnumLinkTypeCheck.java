package se.elnolia.cello.iptransport.mom;

/**
 * Check of the LinkType enum - check if value belongs to range 0-1.
 */
public class EnumLinkTypeCheck {
    public static final int[] VALUES_ARRAY = new int[]{EnumLinkType.FRONT_PORTS, EnumLinkType.BACKPLANE_PORTS};

}
