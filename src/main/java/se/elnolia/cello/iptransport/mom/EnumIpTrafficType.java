/*
 * Int codes for the kinds of traffic an IP interface may carry.
 */
package se.elnolia.cello.iptransport.mom;

/** This enum describes the available IP traffic types allowed for each IP interface. */
public interface EnumIpTrafficType {
    public static final int NOT_USED = 0;
    public static final int SIGNALING = 1;
    public static final int PAYLOAD = 2;
    /**
     * Each combined code is the bitwise OR of its parts: SIGNALING 1 | PAYLOAD 2 gives 3, and 1 |
     * 2 | SYNCHRONIZATION 4 gives 7. OPERATION_AND_MAINTENENCE takes the next bit, 8.
     */
    public static final int SIGNALING_AND_PAYLOAD = 3;
    public static final int SYNCHRONIZATION = 4;
    public static final int SIGNALING_AND_SYNCHRONIZATION = 5;
    public static final int PAYLOAD_AND_SYNCHRONIZATION = 6;
    public static final int SIGNALING_AND_PAYLOAD_AND_SYNCHRONIZATION = 7;
    public static final int OPERATION_AND_MAINTENENCE = 8;

    /**
     * Lists all nine codes, 0 through 8, in order.
     */
    static final int[] VALUES_ARRAY =
        new int[]{NOT_USED, SIGNALING, PAYLOAD, SIGNALING_AND_PAYLOAD, SYNCHRONIZATION,
                  SIGNALING_AND_SYNCHRONIZATION, PAYLOAD_AND_SYNCHRONIZATION,
                  SIGNALING_AND_PAYLOAD_AND_SYNCHRONIZATION, OPERATION_AND_MAINTENENCE};

}
