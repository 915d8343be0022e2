/*
 * Two integer mode codes, 0 for disabled and 1 for enabled, plus an array holding both.
 */
package se.elnolia.cello.iptransport.mom;

public interface EnumNtpServerMode {
    public static final int DISABLED = 0;
    public static final int ENABLED = 1;
    public final static int[] VALUES_ARRAY = new int[] {DISABLED,ENABLED};
}
