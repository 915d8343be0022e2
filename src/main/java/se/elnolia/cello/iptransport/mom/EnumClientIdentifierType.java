/*
 * Int codes for the kind of client identifier.
 */
package se.elnolia.cello.iptransport.mom;

/**
 *
 * This enum describes available types of client identifiers.
 */
public interface EnumClientIdentifierType {
    public static final int AUTOMATIC = 0;
    public static final int AUTOMATIC_MAC = 1;
    public static final int AUTOMATIC_SERIAL_NUMBER = 2;
    public static final int MANUAL = 10;
    public static final int NO_CLIENT_IDENTIFIER = 99;

    /**
     * The codes are not contiguous (0, 1, 2, 10, 99), so membership must be tested against this
     * array. For example, 5 lies within 0 to 99 but is not a code.
     */
    static final int[] VALUES_ARRAY =
        new int[]{AUTOMATIC, AUTOMATIC_MAC, AUTOMATIC_SERIAL_NUMBER, MANUAL, NO_CLIENT_IDENTIFIER};
}
