/*
 * Two distribution type codes that start at 1 rather than 0, plus an array holding both.
 */
package se.elnolia.cello.iptransport.mom;

public interface EnumTypeOfDistribution {
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public final static int[] VALUES_ARRAY = new int[] {TYPE_1,TYPE_2};
}
