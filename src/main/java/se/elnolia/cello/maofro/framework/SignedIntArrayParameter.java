package se.elnolia.cello.maofro.framework;

/**
 * Provides parameter for signed integer array value parameters.
 *
 */
public class SignedIntArrayParameter extends Parameter {
    private int[] arrayValue;


    /**
     * Constructs a parameter for a given name and value.
     *
     * @param name name of the parameter
     * @param value value of the parameter
     * @throws IllegalParameterValueException value was null
     */
    public SignedIntArrayParameter(String name, int[] value)
		throws IllegalParameterValueException {
		super(name);
		if (value == null) { throw new IllegalParameterValueException("NULL not allowed"); }

		// The array is kept by reference, not copied, so later changes made by the caller or
		// through getValue alter this parameter's value.
		this.arrayValue = value;
    }

    /**
     * Returns the value of the parameter.
     *
     * @return value
     */
    public int[] getValue() {
		return arrayValue;
    }

    public String getValueAsString() {
	    // For {3, -1} this gives "[ 3, -1 ]"; an empty array gives "[  ]".
	    StringBuffer buf = new StringBuffer("[ ");
	    int[] value = getValue();
	    for (int i = 0; i < value.length; i++) {
	        buf.append(String.valueOf(value[i]));
	        if (i < value.length - 1) { buf.append(", "); }
	    }
	    buf.append(" ]");
	    return buf.toString();
	}

    public Object[] getArrayValueAsObjects() {
        int[] ints = getValue();
        // Boxes each element for callers that need Object[], keeping order and length.
        Integer[] integers = new Integer[ints.length];
        for (int i = 0; i < ints.length; i++) {
            integers[i] = new Integer(ints[i]);
        }
        return integers;
    }

    /**
     * Causes the visitor to perform an operation using
     * this parameter.
     *
     * @param visitor visitor
     * @throws Exception from the called visitor method
     */
    public void accept(ParameterVisitor visitor) throws Exception {
        visitor.visitSignedIntArrayParameter(this);
    }
}
