// Stand-in for the security launcher (outside code): a file that could not be fetched.
package se.elnolia.security.launcher;

public class LauncherException extends Exception {

    public LauncherException(String message, Throwable cause) {
        super(message, cause);
    }
}
