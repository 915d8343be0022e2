/*
 * Four integer state codes numbered 0 to 3 (idle, start, failed and ok), plus an array of all four
 * in that order.
 */
package se.elnolia.cello.iptransport.mom;

public interface EnumRemoteMepState {
    public static final int RMEP_IDLE = 0;
    public static final int RMEP_START = 1;
    public static final int RMEP_FAILED = 2;
    public static final int RMEP_OK = 3;
    public final static int[] VALUES_ARRAY = new int[] {RMEP_IDLE,RMEP_START, RMEP_FAILED, RMEP_OK};
}
