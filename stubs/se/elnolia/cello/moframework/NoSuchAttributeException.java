// Stand-in for the node platform's MO framework (outside code): the MO type has no such attribute.
package se.elnolia.cello.moframework;

public class NoSuchAttributeException extends MoAccessException {

    public NoSuchAttributeException(String attribute, String moType) {
        super(attribute + ", " + moType);
    }
}
