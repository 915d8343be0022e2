package se.elnolia.cello.iptransport.mom;

/** This enum describes the possible states for link actived side */
public interface EnumLinkActive {
    public static final int PRIMARY_ACTIVE = 0;
    public static final int SECONDARY_ACTIVE = 1;

    static final int[] VALUES_ARRAY = new int[]{PRIMARY_ACTIVE, SECONDARY_ACTIVE};
}
