package se.elnolia.cello.iptransport.mom;

/** This enum describes available next-hop router for default traffic */
public interface EnumDefaultTraffic {
    public static final int TRAFFIC_DEF_ROUTER_0 = 0;
    public static final int TRAFFIC_DEF_ROUTER_1 = 1;
    public static final int TRAFFIC_DEF_ROUTER_2 = 2;

    static final int[] VALUES_ARRAY = new int[]{TRAFFIC_DEF_ROUTER_0, TRAFFIC_DEF_ROUTER_1,
                                                TRAFFIC_DEF_ROUTER_2};
}
