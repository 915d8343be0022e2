package se.elnolia.cello.iptransport.mom;

/** This enum describes the possible states for link side */
public interface EnumLinkSide {
    public static final int ACTIVE = 0;
    public static final int PASSIVE = 1;

    static final int[] VALUES_ARRAY = new int[]{ACTIVE, PASSIVE};

}
