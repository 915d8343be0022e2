// Stand-in for the node platform's MO framework (outside code): the checked exception of every
// MO operation; a key text plus named variable values.
package se.elnolia.cello.moframework;

public class MoAccessException extends Exception {

    private String variables = "";

    public MoAccessException(String message) {
        super(message);
    }

    public void addVariableValue(String name, Object value) {
        variables += (variables.isEmpty() ? ": " : ", ") + name + value;
    }

    public String getMessage() {
        return super.getMessage() + variables;
    }
}
