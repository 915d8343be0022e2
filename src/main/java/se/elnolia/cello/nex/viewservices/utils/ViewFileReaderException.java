package se.elnolia.cello.nex.viewservices.utils;

import java.io.IOException;

/**
 * A problem with reading views from the node or from the cache, with the jar file it concerns. Problems with
 * several jar files are chained as causes.
 */
public class ViewFileReaderException extends Exception {

    private static final long serialVersionUID = 1L;

    private final String jarFileName;

    /**
     * Leaves the cause unset, so that a later problem can be chained with initCause.
     */
    public ViewFileReaderException(String message, String jarFileName) {
        super(message);
        this.jarFileName = jarFileName;
    }

    public ViewFileReaderException(Throwable cause, String message, String jarFileName) {
        super(message, cause);
        this.jarFileName = jarFileName;
    }

    public ViewFileReaderException(Throwable cause, String message) {
        this(cause, message, "");
    }

    /**
     * @return The jar file, or "" if the problem concerns none.
     */
    public String getJarFileName() {
        return null == jarFileName ? "" : jarFileName;
    }

    /**
     * @return true if the problem is that a file could not be read.
     */
    public boolean isReadFile() {
        return getCause() instanceof IOException;
    }
}
