// Stand-in for the RBS upgrade framework's (CRBS OMF AUE's) logger (outside code): traces, errors
// and info through the node's MessageLog.
package se.elnolia.crbs.omf.aue.common.logging;

import se.elnolia.cello.support.debug.MessageLog;

public abstract class AbstractLogger {

    private static final int DEBUG = 5;

    private static final int ENTER_RETURN = 6;

    public void traceEnter(Class cls, String method) {
        MessageLog.trace(ENTER_RETURN, cls, "enter " + method);
    }

    public void traceReturn(Class cls, String method) {
        MessageLog.trace(ENTER_RETURN, cls, "return " + method);
    }

    public void traceDebug(Class cls, String text) {
        MessageLog.trace(DEBUG, cls, text);
    }

    public void traceAbnormal(Class cls, String text) {
        MessageLog.traceError(cls, text);
    }

    public void traceError(Class cls, String text, Throwable t) {
        MessageLog.traceError(cls, text, t);
    }

    public void info(Class cls, String text) {
        MessageLog.info(cls, text);
    }
}
