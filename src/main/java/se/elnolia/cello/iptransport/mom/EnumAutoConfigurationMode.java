package se.elnolia.cello.iptransport.mom;

/** This enum describes available automatic configuration modes for IP systems */
public interface EnumAutoConfigurationMode {
    public static final int ON = 1;
    public static final int OFF = 2;

    static final int[] VALUES_ARRAY = new int[]{ON, OFF};

}
