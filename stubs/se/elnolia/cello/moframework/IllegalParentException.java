// Stand-in for the node platform's MO framework (outside code): the parent MO is of a type not allowed.
package se.elnolia.cello.moframework;

public class IllegalParentException extends MoAccessException {

    public IllegalParentException(String parentType) {
        super(String.valueOf(parentType));
    }
}
