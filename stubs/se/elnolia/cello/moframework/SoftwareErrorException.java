// Stand-in for the node platform's MO framework (outside code): an unexpected internal error.
package se.elnolia.cello.moframework;

public class SoftwareErrorException extends MoAccessException {

    public SoftwareErrorException(Throwable cause) {
        super(String.valueOf(cause));
        initCause(cause);
    }
}
