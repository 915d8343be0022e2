package se.elnolia.cello.iptransport.mom;

/** Check of the ConfigMode enum - check if value belongs to range 0-1. */
public class EnumConfigModeCheck {
    public static final int[] VALUES_ARRAY = new int[]{EnumConfigMode.MANUAL, EnumConfigMode.DHCP};

}
