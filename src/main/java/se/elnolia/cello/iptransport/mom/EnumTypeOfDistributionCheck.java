/*
 * Repeats the two EnumTypeOfDistribution codes, 1 and 2, in its own array.
 */
package se.elnolia.cello.iptransport.mom;

public class EnumTypeOfDistributionCheck {
    static public final int[] VALUES_ARRAY = new int[]{EnumTypeOfDistribution.TYPE_1, EnumTypeOfDistribution.TYPE_2};
}
