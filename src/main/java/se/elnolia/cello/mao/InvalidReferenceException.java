package se.elnolia.cello.mao;

import se.elnolia.cello.moframework.MoAccessException;

/**
 * Exception raised when ManagedObject references another ManagedObject that is not valid.
 */
public class InvalidReferenceException extends MoAccessException {

    /**
     * Constructor
     * @param objectName The MO which raised the exception
     * @param reference The referred object that was invalid
     */
    public InvalidReferenceException(String objectName, Object reference) {
        super("InvalidReference");
        addVariableValue("MO issueing the exception : ", objectName);
        if (reference == null) {
            addVariableValue("Referenced object         : ", "null");
        } else {
            addVariableValue("Referenced object         : ", reference);
        }
    }

    /**
     * Constructor
     * @param objectName The MO which raised the exception
     * @param attributeName attribute name
     * @param reference The referred object that was invalid
     */
    public InvalidReferenceException(String objectName, String attributeName, Object reference) {
        super("InvalidReference");
        addVariableValue("MO issueing the exception : ", objectName);
        addVariableValue("attributeName : ", attributeName);
        if (reference == null) {
            addVariableValue("Referenced object         : ", "null");
        } else {
            addVariableValue("Referenced object         : ", reference);
        }
    }

    /**
     * Constructor
     * @param objectName The MO which raised the exception
     * @param message A description of the invalid reference
     */
    public InvalidReferenceException(String objectName, String message) {
        super("InvalidReference");
        addVariableValue("MO issueing the exception : ", objectName);
        addVariableValue("message : ", message);
    }
}
