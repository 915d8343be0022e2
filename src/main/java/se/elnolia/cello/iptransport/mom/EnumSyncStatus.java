/*
 * Three integer status codes (0 not reachable, 1 not reliable, 2 ok), plus an array listing all
 * three.
 */
package se.elnolia.cello.iptransport.mom;

public interface EnumSyncStatus {
    public static final int NOT_REACHABLE = 0;
    public static final int NOT_RELIABLE = 1;
    public static final int OK = 2;
    public final static int[] VALUES_ARRAY = new int[] {NOT_REACHABLE,NOT_RELIABLE, OK};
}
