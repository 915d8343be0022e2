package se.elnolia.cello.iptransport.mom;

/**
 * This enum describes the possible actions of an access control list entry.
 */
public interface EnumAclActionTypes {
    public static final int BYPASS = 0;
    public static final int DROP = 1;

    static final int[] VALUES_ARRAY = new int[]{BYPASS, DROP};
}
