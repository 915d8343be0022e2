/*
 * Passes moType and cause to the superclass, then adds reason as the variable value keyed Cause.
 */
package se.elnolia.cello.session;

import se.elnolia.cello.moframework.FroNotAccessibleException;

public class PVSessionNotInitiatedException extends FroNotAccessibleException {
    
    public PVSessionNotInitiatedException(String moType, String cause, String reason) {
        super(moType,cause);
        addVariableValue("Cause", reason);

    }

}
