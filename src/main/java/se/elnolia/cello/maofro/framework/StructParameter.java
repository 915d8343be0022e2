package se.elnolia.cello.maofro.framework;

import java.util.Iterator;

/**
 * Provides parameter type that is a collection of one or more
 * named parameters each with its own value.
 *
 */
public class StructParameter extends AggregateParameter {

    /**
     * Constructs a parameter for a given name.
     *
     * @param name name of the parameter
     */
    public StructParameter(String name) {
        super(name);
    }

    /**
     * Adds a parameter.
     *
     * @param parameter parameter to add
     * @throws IllegalParameterValueException if parameter was rejected, for any reason
     */
    public void add(Parameter parameter) throws IllegalParameterValueException {
        // Field names must be unique, so a duplicate is rejected before anything is added and the
        // struct is left unchanged.
        Iterator iter = this.iterator();
        while (iter.hasNext()) {
            Parameter existing = (Parameter)iter.next();
            if (existing.getName().equals(parameter.getName())) {
                throw new IllegalParameterValueException("Duplicate field name in struct: " + parameter.getName());
			}
		}
		super.add(parameter);
    }

    /**
     * Returns the parameter with the specified name.
     *
     * @param name parameter name
     * @return parameter
     */
    public Parameter get(String name) {
        // Returns the first field whose name matches exactly, or null when none does; a null name
        // throws NullPointerException once the struct has any field.
        Iterator iter = this.iterator();
        Parameter result = null;
        while (iter.hasNext()) {
            Parameter target = (Parameter)iter.next();
            if (name.equals(target.getName())) {
                result = target;
                break;
			}
		}
		return result;
    }

    /**
     * Returns the value of the parameter as a string.
     *
     * @return parameter as a string
     */
    public String getValueAsString() {
		// Nested values print through their own getValueAsString, e.g. "{ a -> 1, b -> [ 2, 3 ]
		// }"; an empty struct prints "{  }".
		int size = size();
		StringBuffer buf = new StringBuffer();
		buf.append("{ ");
		for (int i = 0; i < size; i++) {
			Parameter param = get(i);
			buf.append(param.getName());
			buf.append(" -> ");
			buf.append(param.getValueAsString());
			if (i < size - 1) { buf.append(", "); }
		}
		buf.append(" }");
		return buf.toString();
    }

    /**
     * Causes the visitor to perform an operation using
     * this parameter.
     *
     * @param visitor visitor
     * @throws Exception from the called visitor method
     */
    public void accept(ParameterVisitor visitor) throws Exception {
        visitor.visitStructParameter(this);
    }


}
