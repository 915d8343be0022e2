// Stand-in for the node platform's PM application (outside code): a PM operation failed.
package se.elnolia.cello.pmapp;

import se.elnolia.cello.moframework.MoAccessException;

public class PmAppException extends MoAccessException {
    public PmAppException(String message) {
        super(message);
    }
}
