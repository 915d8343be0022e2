package se.elnolia.cello.maofro.framework;

/**
 * Base class of the named parameters exchanged with a FRO.
 *
 */
public abstract class Parameter {
    private String name;

    /**
     * Constructs a parameter for a given name.
     *
     * @param name name of the parameter
     */
    public Parameter(String name) {
        this.name = name;
    }

    /**
     * Returns the name of the parameter.
     *
     * @return name
     */
    public String getName() {
        return name;
    }

    /**
     * Returns the value of the parameter as a string.
     *
     * @return parameter as a string
     */
    public abstract String getValueAsString();

    /**
     * Causes the visitor to perform an operation using
     * this parameter.
     *
     * @param visitor visitor
     * @throws Exception may throw exception
     */
    public abstract void accept(ParameterVisitor visitor) throws Exception;

    public String toString() {
        return name + " = " + getValueAsString();
    }
}
