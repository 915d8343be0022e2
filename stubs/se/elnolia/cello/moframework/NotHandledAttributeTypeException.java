// Stand-in for the node platform's MO framework (outside code): an attribute type that is not handled.
package se.elnolia.cello.moframework;

public class NotHandledAttributeTypeException extends MoAccessException {

    public NotHandledAttributeTypeException(String attribute) {
        super(String.valueOf(attribute));
    }
}
