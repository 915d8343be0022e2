// Stand-in for the RBS upgrade framework's (CRBS OMF AUE's) exception (outside code): an upgrade action failed.
package se.elnolia.crbs.omf.aue.common;

public class CrbsAueException extends Exception {

    public CrbsAueException(String message) {
        super(message);
    }

    public CrbsAueException(String message, Throwable cause) {
        super(message, cause);
    }
}
