package se.elnolia.cello.iptransport.mom;

/** This enum describes the protocol version for IcmpStats MO */
public interface EnumIcmpStatsIpVersion {
    public static final int IPV4 = 1;
    public static final int IPV6 = 2;

    static final int[] VALUES_ARRAY = new int[]{IPV4, IPV6};

}
