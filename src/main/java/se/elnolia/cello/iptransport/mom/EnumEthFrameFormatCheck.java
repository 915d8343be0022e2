package se.elnolia.cello.iptransport.mom;

/**
 * Check of the EthFrameFormat enum - check if value belongs to range 0-1.
 */
public class EnumEthFrameFormatCheck {
    public static final int[] VALUES_ARRAY = new int[]{EnumEthFrameFormat.ETHERNET_2_DIX, EnumEthFrameFormat.IEEE_802_3_LLC_SNAP};

}
