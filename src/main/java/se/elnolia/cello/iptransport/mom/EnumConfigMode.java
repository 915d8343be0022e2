package se.elnolia.cello.iptransport.mom;

/** This enum describes available alternative configuration mode (manual/DHCP) */
public interface EnumConfigMode {
    public static final int MANUAL = 0;
    public static final int DHCP = 1;

    static final int[] VALUES_ARRAY = new int[]{MANUAL, DHCP};
}
