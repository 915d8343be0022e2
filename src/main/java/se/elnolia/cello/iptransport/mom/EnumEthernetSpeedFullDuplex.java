package se.elnolia.cello.iptransport.mom;

/** This enum describes the speed for the ethernet link for IP systems */
public interface EnumEthernetSpeedFullDuplex {
    public static final int ETH_100_MB_FULL = 4;
    public static final int ETH_1000_MB_FULL = 6;

    static final int[] VALUES_ARRAY = new int[]{ETH_100_MB_FULL, ETH_1000_MB_FULL};
}
