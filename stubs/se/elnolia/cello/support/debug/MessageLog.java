// Stand-in for the node platform's trace and error log (outside code): errors and info go to
// standard error; traces only when their level is at or below the system property messagelog.level.
package se.elnolia.cello.support.debug;

public class MessageLog {

    private static final int LEVEL = Integer.getInteger("messagelog.level", -1);

    public static void trace(int level, Class cls, String text) {
        if (level <= LEVEL) {
            System.err.println("TRACE" + level + " " + cls.getName() + ": " + text);
        }
    }

    public static void traceError(Class cls, String text) {
        System.err.println("ERROR " + cls.getName() + ": " + text);
    }

    public static void traceError(Class cls, String text, Throwable t) {
        traceError(cls, text + ": " + t);
    }

    public static void info(Class cls, String text) {
        System.err.println("INFO " + cls.getName() + ": " + text);
    }
}
