// Stand-in for the node platform's MO framework (outside code): too many values or MOs.
package se.elnolia.cello.moframework;

public class MoCardinalityViolationException extends MoAccessException {

    public MoCardinalityViolationException(String name) {
        super(String.valueOf(name));
    }
}
