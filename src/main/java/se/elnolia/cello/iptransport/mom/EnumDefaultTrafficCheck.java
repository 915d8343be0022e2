package se.elnolia.cello.iptransport.mom;

/**
 * Check of the DefaultTraffic enum - check if value belongs to range 0-2.
 */
public class EnumDefaultTrafficCheck {
    public static final int[] VALUES_ARRAY = new int[]{EnumDefaultTraffic.TRAFFIC_DEF_ROUTER_0, EnumDefaultTraffic.TRAFFIC_DEF_ROUTER_1, EnumDefaultTraffic.TRAFFIC_DEF_ROUTER_2};
}
