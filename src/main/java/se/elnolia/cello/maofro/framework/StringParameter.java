package se.elnolia.cello.maofro.framework;

/**
 * Provides parameter for string value parameters.
 *
 */
public class StringParameter extends Parameter {
    private String value;
    private int length;

    /**
     * Constructs a parameter for a given name and value.
     *
     * @param name name of the parameter
     * @param value value of the parameter
     * @throws IllegalParameterValueException value was null
     */
    public StringParameter(String name, String value)
		throws IllegalParameterValueException {
		super(name);
		if (value == null) { throw new IllegalParameterValueException("NULL not permitted in StringParameter"); }

		this.value = value;
		this.length = value.length();
    }

    /**
     * Constructs a parameter for a given name and value, handling
     * ICS length semantics. The value can be shorter that the
     * specified length, but not longer.
     *
     * @param name name of the parameter
     * @param value value of the parameter
     * @param length length of field, as defined in ICS
     * @throws IllegalParameterValueException value was null or longer than permitted length
     */
    public StringParameter(String name, String value, int length)
	    throws IllegalParameterValueException {
		this(name, value);

		if (value.length() > length) {
		    throw new IllegalParameterValueException("String <" + value + "> has length " + value.length() + ", exceeded max length " + length);
		}

		this.length = length;
    }

    /**
     * Returns the length of the parameter.
     *
     * @return length
     */
    public int length() {
		return length;
    }

    /**
     * Returns the value of the parameter.
     *
     * @return value
     */
    public String getValue() {
		return value;
    }

    public String getValueAsString() {
		return "\"" + getValue() + "\"";
    }

    /**
     * Causes the visitor to perform an operation using
     * this parameter.
     *
     * @param visitor visitor
     * @throws Exception may throw exception
     */
    public void accept(ParameterVisitor visitor) throws Exception {
        visitor.visitStringParameter(this);
    }


}
