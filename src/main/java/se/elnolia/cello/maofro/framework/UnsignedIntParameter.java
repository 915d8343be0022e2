package se.elnolia.cello.maofro.framework;

/**
 * Provides parameter for unsigned integer value parameters.
 */
public class UnsignedIntParameter extends Parameter {
    private long value;

    /**
     * Constructs a parameter for a given name and unsigned integer value.
     *
     * @param name name of the parameter
     * @param value unsigned integer value of the parameter
     * @throws IllegalParameterValueException if the supplied value is negative
     */
    public UnsignedIntParameter(String name, long value) throws IllegalParameterValueException {
        super(name);

        if (value < 0) {
	    throw new IllegalParameterValueException(value+" is a negative value.");
        }
        this.value = value;
    }

    /**
     * Constructs a parameter for a given name and integer value.
     *
     * @param name name of the parameter
     * @param value integer value of the parameter
     * @throws IllegalParameterValueException if the supplied value is negative
     */
    public UnsignedIntParameter(String name, Long value) throws IllegalParameterValueException {
		this(name, value.longValue());
    }

    /**
     * Constructs a parameter for a given name and integer value.
     *
     * @param name name of the parameter
     * @param value integer value of the parameter
     * @throws IllegalParameterValueException if the supplied value is negative
     */
    public UnsignedIntParameter(String name, Integer value) throws IllegalParameterValueException {
		this(name, value.intValue());
    }

    /**
     * Returns the value of the parameter.
     *
     * @return value
     */
    public long getValue() {
        return value;
    }

    public String getValueAsString() {
        return String.valueOf(getValue());
    }

    /**
     * Causes the visitor to perform an operation using
     * this parameter.
     *
     * @param visitor visitor
     * @throws Exception may throw exception
     */
    public void accept(ParameterVisitor visitor) throws Exception {
        visitor.visitUnsignedIntParameter(this);
    }


}
