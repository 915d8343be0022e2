// Stand-in for the node platform's MO framework (outside code): the MO's device side (FRO) does not answer.
package se.elnolia.cello.moframework;

public class FroNotAccessibleException extends MoAccessException {

    public FroNotAccessibleException(String moType, String reason) {
        super(moType + ", " + reason);
    }
}
