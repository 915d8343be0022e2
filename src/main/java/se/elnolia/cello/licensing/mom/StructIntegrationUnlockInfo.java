/*
 * Defines the IntegrationUnlockInfo struct with element names, default values and a factory, all
 * kept in matching positions. createStruct boxes state and remainingTime as Integer and puts the
 * three values in ELEMENT_NAMES order: index 0 is state, 1 is remainingTime and 2 is expiryTime.
 */
package se.elnolia.cello.licensing.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

public abstract class StructIntegrationUnlockInfo {

    public static final String STATE = "state";
    public static final int STATE_DEFAULT = 0;
    public static final String REMAINING_TIME = "remainingTime";
    public static final int REMAINING_TIME_DEFAULT = 0;
    public static final String EXPIRY_TIME = "expiryTime";
    public static final String EXPIRY_TIME_DEFAULT = "";

    public static final String TYPE_NAME = "IntegrationUnlockInfo";

    public static String [] ELEMENT_NAMES = new String[] {STATE, REMAINING_TIME, EXPIRY_TIME};
    public static Object [] ELEMENT_DEFAULTVALUES = new Object[] {new Integer(STATE_DEFAULT), new Integer(REMAINING_TIME_DEFAULT), EXPIRY_TIME_DEFAULT};

    //------------- Methods --------------

    public static Struct createStruct(int state, int remainingTime, String expiryTime) {
        // The array positions must match ELEMENT_NAMES, or values would be attached to the wrong
        // element names.
        Object [] elementValues = new Object[3];
        elementValues[0] = new Integer(state);
        elementValues[1] = new Integer(remainingTime);
        elementValues[2] = expiryTime;
        return new StructImpl(ELEMENT_NAMES, elementValues);
    }
}
