package se.elnolia.cello.iptransport.mom;

/**
 * Check of the IcmpStatsIpVersion enum - check if value belongs to range 1-2.
 */
public class EnumIcmpStatsIpVersionCheck {
    public static final int[] VALUES_ARRAY = new int[]{EnumIcmpStatsIpVersion.IPV4, EnumIcmpStatsIpVersion.IPV6};

}
