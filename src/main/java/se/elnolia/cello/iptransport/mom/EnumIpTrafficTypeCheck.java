/*
 * Repeats the nine EnumIpTrafficType codes inside a class, in the same order as that interface's
 * VALUES_ARRAY.
 */
package se.elnolia.cello.iptransport.mom;

/**
 * Check of the EnumIpTrafficType enum - check if value belongs to range 0-8.
 */
public class EnumIpTrafficTypeCheck {
    /**
     * Since the codes run from 0 to 8 without gaps, each code's position in this array equals its
     * value.
     */
    public static final int[] VALUES_ARRAY =
        new int[]{EnumIpTrafficType.NOT_USED, EnumIpTrafficType.SIGNALING,
                  EnumIpTrafficType.PAYLOAD, EnumIpTrafficType.SIGNALING_AND_PAYLOAD,
                  EnumIpTrafficType.SYNCHRONIZATION, EnumIpTrafficType.SIGNALING_AND_SYNCHRONIZATION,
                  EnumIpTrafficType.PAYLOAD_AND_SYNCHRONIZATION,
                  EnumIpTrafficType.SIGNALING_AND_PAYLOAD_AND_SYNCHRONIZATION,
                  EnumIpTrafficType.OPERATION_AND_MAINTENENCE};

}
