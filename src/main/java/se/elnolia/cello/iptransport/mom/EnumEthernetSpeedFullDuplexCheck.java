package se.elnolia.cello.iptransport.mom;

/**
 * Check of the EthernetSpeedFullDuplex enum - check if value belongs to set {4, 6}.
 */
public class EnumEthernetSpeedFullDuplexCheck {
    public static final int[] VALUES_ARRAY = new int[]{EnumEthernetSpeedFullDuplex.ETH_100_MB_FULL, EnumEthernetSpeedFullDuplex.ETH_1000_MB_FULL};

}
