// Stand-in for the node platform's MO framework (outside code): a value is out of range.
package se.elnolia.cello.moframework;

public class ValueOutOfRangeException extends MoAccessException {

    public ValueOutOfRangeException(String attribute, String moType) {
        super(attribute + ", " + moType);
    }

    public ValueOutOfRangeException(String attribute, String moType, String reason) {
        super(attribute + ", " + moType + ", " + reason);
    }
}
