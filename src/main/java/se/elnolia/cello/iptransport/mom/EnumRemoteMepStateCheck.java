/*
 * Copies the four EnumRemoteMepState codes into its own array, keeping declaration order.
 */
package se.elnolia.cello.iptransport.mom;

public class EnumRemoteMepStateCheck {
    static public final int[] VALUES_ARRAY = new int[]{EnumRemoteMepState.RMEP_IDLE, EnumRemoteMepState.RMEP_START, EnumRemoteMepState.RMEP_FAILED, EnumRemoteMepState.RMEP_OK};
}
