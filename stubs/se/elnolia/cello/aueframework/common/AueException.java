// Stand-in for the upgrade engine's (AUE framework's) exception (outside code): a conversion failed.
package se.elnolia.cello.aueframework.common;

public class AueException extends Exception {

    public AueException(String message) {
        super(message);
    }

    public AueException(String message, Throwable cause) {
        super(message, cause);
    }
}
