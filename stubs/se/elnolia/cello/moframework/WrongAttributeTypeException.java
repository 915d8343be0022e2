// Stand-in for the node platform's MO framework (outside code): a value has the wrong type.
package se.elnolia.cello.moframework;

public class WrongAttributeTypeException extends MoAccessException {

    public WrongAttributeTypeException(String attribute, String moType) {
        super(attribute + ", " + moType);
    }
}
