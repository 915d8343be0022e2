package se.elnolia.cello.session;

import se.elnolia.cello.moframework.MoAccessException;

/**
 * Exception class that denotes access problems towards a MO.
 */
public class PVSessionException extends MoAccessException {

    public PVSessionException(String moType, String reason) {
    	super("PVSession");
        addVariableValue("MO typename", moType);
        addVariableValue("Reason", reason);
    }
}
