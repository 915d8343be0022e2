/*
 * Int codes 0 and 1 say which of two links is primary and which is secondary.
 */
package se.elnolia.cello.iptransport.mom;

/** This enum describes the possible connection for ports */
public interface EnumLinkPrimary {
    public static final int LINK_ONE_PRIMARY_LINK_TWO_SECONDARY = 0;
    public static final int LINK_TWO_PRIMARY_LINK_ONE_SECONDARY = 1;

    /**
     * Holds both codes, 0 then 1, in declaration order.
     */
    static final int[] VALUES_ARRAY = new int[]{LINK_ONE_PRIMARY_LINK_TWO_SECONDARY,
                                                LINK_TWO_PRIMARY_LINK_ONE_SECONDARY};
}
