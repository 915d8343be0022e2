package se.elnolia.cello.maofro.framework;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Describes a parameter with an aggregate value: array or struct.
 *
 */
public abstract class AggregateParameter extends Parameter {
    private List parameters = new ArrayList();

    /**
     * Constructs a parameter for a given name.
     *
     * @param name name of the parameter
     */
    public AggregateParameter(String name) {
        super(name);
    }

    /**
     * Adds a parameter.
     *
     * @param parameter parameter to add
     * @throws IllegalParameterValueException if parameter was rejected, for any reason
     */
    public void add(Parameter parameter) throws IllegalParameterValueException {
        parameters.add(parameter);
    }

    /**
     * Returns a parameter.
     *
     * @param index index of the parameter
     * @return a parameter
     */
    public Parameter get(int index) {
        return (Parameter)parameters.get(index);
    }

    /**
     * Returns the number of parameters present in this aggregate.
     *
     * @return number of parameters
     */
    public int size() {
        return parameters.size();
    }

    /**
     * Returns an iterator over the parameters.
     *
     * @return parameter iterator
     */
    public Iterator iterator() {
        return parameters.iterator();
    }
}
