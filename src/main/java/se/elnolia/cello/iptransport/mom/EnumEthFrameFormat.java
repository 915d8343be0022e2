package se.elnolia.cello.iptransport.mom;

/** This enum describes available ethernet frame formats for IP systems */
public interface EnumEthFrameFormat {
    public static final int ETHERNET_2_DIX = 0;
    public static final int IEEE_802_3_LLC_SNAP = 1;

    static final int[] VALUES_ARRAY = new int[]{ETHERNET_2_DIX, IEEE_802_3_LLC_SNAP};

}
