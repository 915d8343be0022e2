package se.elnolia.cello.iptransport.mom;

/**
 * Check of the AclActionTypes enum - check if value belongs to range 0-1.
 */
public class EnumAclActionTypesCheck {
    public static final int[] VALUES_ARRAY = new int[]{EnumAclActionTypes.BYPASS, EnumAclActionTypes.DROP};

}
