/*
 * Lists the three EnumSyncStatus codes again in a separate static array.
 */
package se.elnolia.cello.iptransport.mom;

public class EnumSyncStatusCheck {
    static public final int[] VALUES_ARRAY = new int[]{EnumSyncStatus.NOT_REACHABLE, EnumSyncStatus.NOT_RELIABLE, EnumSyncStatus.OK};
}
