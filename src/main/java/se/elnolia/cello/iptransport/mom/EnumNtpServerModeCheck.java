/*
 * Repeats the two EnumNtpServerMode codes in a separate static array.
 */
package se.elnolia.cello.iptransport.mom;

public class EnumNtpServerModeCheck {
    static public final int[] VALUES_ARRAY = new int[]{EnumNtpServerMode.DISABLED, EnumNtpServerMode.ENABLED};
}
