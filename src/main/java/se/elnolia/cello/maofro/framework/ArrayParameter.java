package se.elnolia.cello.maofro.framework;

/**
 * Provides array parameter type. ArrayParameter is a sequence
 * of elements belonging to the same parameter type.
 */
public class ArrayParameter extends AggregateParameter {
    private Class arrayType = null;
    private String elementName = null;
    private int stringLength = -1;

    /**
     * Constructs a parameter for a given name.
     *
     * @param name name of the parameter
     */
    public ArrayParameter(String name) {
		super(name);
    }

    /**
     * Adds an element to the array. Element must be of the
     * same type as previous elements.
     *
     * @param parameter an element
     * @throws IllegalParameterValueException element has differing type
     */
    public void add(Parameter parameter) throws IllegalParameterValueException{
		validateType(parameter);
		validateName(parameter);
		if (arrayType == StringParameter.class) { validateLength((StringParameter)parameter); }
		super.add(parameter);
    }

    private void validateType(Parameter parameter) throws IllegalParameterValueException{
		if (arrayType == null) {
			arrayType = parameter.getClass();
		} else if (!arrayType.equals(parameter.getClass())) {
			throw new IllegalParameterValueException("Mixed types in array");
		}
    }

    private void validateName(Parameter parameter) throws IllegalParameterValueException{
		if (elementName == null) {
			elementName = parameter.getName();
		} else if (!elementName.equals(parameter.getName())) {
			throw new IllegalParameterValueException("Mixed element names in array");
		}
    }

    private void validateLength(StringParameter parameter) throws IllegalParameterValueException{
		if (stringLength < 0) {
			stringLength = parameter.length();
		}
    }

    /**
     * Returns the value of the parameter as a string.
     *
     * @return parameter as a string
     */
    public String getValueAsString() {
		int size = size();
		StringBuffer buf = new StringBuffer();
		buf.append("[ ");
		for (int i = 0; i < size; i++) {
			buf.append(get(i).getValueAsString());
			if (i < size - 1) { buf.append(", "); }
		}
		buf.append(" ]");
		return buf.toString();
    }

    /**
     * Causes the visitor to perform an operation using
     * this parameter.
     *
     * @param visitor visitor
     * @throws Exception may throw exception
     */
    public void accept(ParameterVisitor visitor) throws Exception {
        visitor.visitArrayParameter(this);
    }

}
