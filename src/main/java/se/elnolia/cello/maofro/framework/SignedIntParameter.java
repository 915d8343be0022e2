package se.elnolia.cello.maofro.framework;

/**
 * Provides parameter for signed integer value parameters.
 *
 */
public class SignedIntParameter extends Parameter {
    private int value;

    /**
     * Constructs a parameter for a given name and value.
     *
     * @param name name of the parameter
     * @param value value of the parameter
     */
    public SignedIntParameter(String name, int value) {
		super(name);
		this.value = value;
    }

    /**
     * Constructs a parameter for a given name and value.
     *
     * @param name name of the parameter
     * @param value value of the parameter
     */
    public SignedIntParameter(String name, Integer value) {
		this(name, value.intValue());
    }

    /**
     * Constructs a parameter for a given name and value.
     * true will be translated to 1 and false to 0.
     *
     * @param name name of the parameter
     * @param b value of the parameter
     */
    public SignedIntParameter(String name, boolean b) {
		this(name, b ? 1 : 0);
    }

    /**
     * Constructs a parameter for a given name and integer value.
     * a Boolean value of true will be translated to 1 and false
     * to 0.
     *
     * @param name name of the parameter
     * @param value value of the parameter
     */
    public SignedIntParameter(String name, Boolean value) {
		this(name, value.booleanValue());
    }

    /**
     * Returns the value of the parameter.
     *
     * @return value
     */
    public int getValue() {
		return value;
    }

    public String getValueAsString() {
		return String.valueOf(getValue());
    }

    /**
     * Returns the value of the parameter. If integer value
     * is greater than 0, the return will be true. If integer
     * value is 0 or less, the return will be false.
     *
     * @return true if value is greater than 0, false otherwise
     */
    public boolean getBoolean() {
    	return (getValue() > 0) ? true:false;
    }

    /**
     * Causes the visitor to perform an operation using
     * this parameter.
     *
     * @param visitor visitor
     * @throws Exception may throw exception
     */
    public void accept(ParameterVisitor visitor) throws Exception {
        visitor.visitSignedIntParameter(this);
    }


}
