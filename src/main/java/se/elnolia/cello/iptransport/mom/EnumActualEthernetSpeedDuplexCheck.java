/*
 * Repeats the seven EnumActualEthernetSpeedDuplex values inside a class, in the same order as that
 * interface's VALUES_ARRAY.
 */
package se.elnolia.cello.iptransport.mom;

/** Check of the ActualEthernetSpeedDuplex enum - check if value belongs to range 0 - 6. */
public class EnumActualEthernetSpeedDuplexCheck {
    /**
     * The array is built from the interface constants, so a value added there must also be
     * appended here before it appears in this array.
     */
    public static final int[] VALUES_ARRAY =
        new int[]{
            EnumActualEthernetSpeedDuplex.NO_LINK, EnumActualEthernetSpeedDuplex.ETH_10_MB_HALF,
            EnumActualEthernetSpeedDuplex.ETH_10_MB_FULL,
            EnumActualEthernetSpeedDuplex.ETH_100_MB_HALF,
            EnumActualEthernetSpeedDuplex.ETH_100_MB_FULL,
            EnumActualEthernetSpeedDuplex.ETH_1000_MB_HALF,
            EnumActualEthernetSpeedDuplex.ETH_1000_MB_FULL};

}
