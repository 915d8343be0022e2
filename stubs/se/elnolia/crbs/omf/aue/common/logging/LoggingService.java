// Stand-in for the RBS upgrade framework's (CRBS OMF AUE's) logging service (outside code): hands out
// loggers that trace through the node's MessageLog.
package se.elnolia.crbs.omf.aue.common.logging;

public class LoggingService {

    public static AbstractLogger getLogger(String name) {
        return new AbstractLogger() {
        };
    }
}
