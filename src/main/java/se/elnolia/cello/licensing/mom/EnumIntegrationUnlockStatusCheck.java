/*
 * Lists the three EnumIntegrationUnlockStatus codes in one array, in the same order as that
 * interface's VALUES_ARRAY.
 */
package se.elnolia.cello.licensing.mom;

/**
 *Checks the 'EnumIntegrationUnlockStatus' 
 * 
 */
public class EnumIntegrationUnlockStatusCheck {

    public static final int [] VALUES_ARRAY = { EnumIntegrationUnlockStatus.NEVER_USED, EnumIntegrationUnlockStatus.ACTIVATED, EnumIntegrationUnlockStatus.USE_DISABLED };

}
