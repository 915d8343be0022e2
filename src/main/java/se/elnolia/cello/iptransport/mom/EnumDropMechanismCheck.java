package se.elnolia.cello.iptransport.mom;

/**
 * Check of the DropMechanism enum - check if value belongs to range 0-1.
 */
public class EnumDropMechanismCheck {
    public static final int[] VALUES_ARRAY = new int[]{EnumDropMechanism.TAIL_DROP, EnumDropMechanism.RED};

}
