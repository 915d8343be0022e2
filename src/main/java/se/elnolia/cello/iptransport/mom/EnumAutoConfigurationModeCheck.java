package se.elnolia.cello.iptransport.mom;

/**
 * Check of the AutoConfigurationMode enum - check if value belongs to range 1-2.
 */
public class EnumAutoConfigurationModeCheck {
    public static final int[] VALUES_ARRAY = new int[]{EnumAutoConfigurationMode.ON, EnumAutoConfigurationMode.OFF};

}
