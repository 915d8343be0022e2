package se.elnolia.cello.maofro.framework;

import se.elnolia.cello.moframework.MoAccessException;

/**
 * A parameter value does not satisfy constraints of datatype or allowed value.
 *
 */
public class IllegalParameterValueException extends MoAccessException {
    private String message;
    private static final String REASON_TAG = "IllegalParameterValue";

    /**
     * Creates an exception with the specified message.
     *
     * @param message exception message.
     */
    public IllegalParameterValueException(String message) {
		super(REASON_TAG);
		this.message = message;
    }

    /**
     * Returns exception message.
     *
     * @return the exception message.
     */
    public String getMessage(){
		return this.message;
    }
}
