/*
 * Integer codes for an integration unlock status, with VALUES_ARRAY listing all three codes in
 * ascending order.
 */
package se.elnolia.cello.licensing.mom;

public interface EnumIntegrationUnlockStatus {
    public static final int NEVER_USED = 0;
	public static final int ACTIVATED = 1;
	public static final int USE_DISABLED = 2;

    public static final int [] VALUES_ARRAY = { NEVER_USED, ACTIVATED, USE_DISABLED };
}
