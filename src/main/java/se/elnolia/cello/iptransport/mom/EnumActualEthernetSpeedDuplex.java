/*
 * Int constants for an Ethernet port's actual speed and duplex, numbered 0 to 6 with no gaps.
 */
package se.elnolia.cello.iptransport.mom;

/** This enum describes ethernet port actual speed and duplex mode */
public interface EnumActualEthernetSpeedDuplex {
    public static final int NO_LINK = 0;
    public static final int ETH_10_MB_HALF = 1;
    public static final int ETH_10_MB_FULL = 2;
    public static final int ETH_100_MB_HALF = 3;
    public static final int ETH_100_MB_FULL = 4;
    public static final int ETH_1000_MB_HALF = 5;
    public static final int ETH_1000_MB_FULL = 6;

    /**
     * Because the values run 0 to 6 in order, each constant equals its index here; for example,
     * ETH_100_MB_FULL is 4 and sits at VALUES_ARRAY[4].
     */
    static final int[] VALUES_ARRAY = new int[]{NO_LINK, ETH_10_MB_HALF, ETH_10_MB_FULL,
                                                ETH_100_MB_HALF, ETH_100_MB_FULL,
                                                ETH_1000_MB_HALF, ETH_1000_MB_FULL};
}
