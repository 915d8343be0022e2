package se.elnolia.cello.nex;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.logging.Logger;

/**
 * The log of the element manager client: one logger for all its classes.
 */
public final class NexLog {

    private static final Logger LOGGER = Logger.getLogger("se.elnolia.cello.nex");

    private NexLog() {
    }

    /**
     * @return The logger of the element manager client.
     */
    public static Logger logger() {
        return LOGGER;
    }

    /**
     * @param t A throwable.
     * @return The stack trace of <code>t</code> as text.
     */
    public static String stackToString(Throwable t) {
        StringWriter writer = new StringWriter();
        t.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
