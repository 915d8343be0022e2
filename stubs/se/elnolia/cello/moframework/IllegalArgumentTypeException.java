// Stand-in for the node platform's MO framework (outside code): an action argument of a wrong type.
package se.elnolia.cello.moframework;

public class IllegalArgumentTypeException extends MoAccessException {

    public IllegalArgumentTypeException(ManagedObject mo, String argument) {
        super(argument + ", " + mo.getLocalDistinguishedName());
    }
}
