package se.elnolia.cello.iptransport.mom;

/**
 * Check of the ClientIdentifierType enum - check if value belongs to set {0, 1, 2, 10, 99}
 */
public class EnumClientIdentifierTypeCheck {
    public static final int[] VALUES_ARRAY =
        new int[]{EnumClientIdentifierType.AUTOMATIC, EnumClientIdentifierType.AUTOMATIC_MAC,
                  EnumClientIdentifierType.AUTOMATIC_SERIAL_NUMBER, EnumClientIdentifierType.MANUAL,
                  EnumClientIdentifierType.NO_CLIENT_IDENTIFIER};
}
