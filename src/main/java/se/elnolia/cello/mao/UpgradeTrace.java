package se.elnolia.cello.mao;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * Tracing of the method calls of the MOs that take part in an upgrade.
 */
public class UpgradeTrace {

	private UpgradeTrace() {
	}

	/**
	 * Traces a call on the trace level.
	 */
	public static void debug(Class cls, int level, String method) {
		MessageLog.trace(level, cls, method);
	}

	/**
	 * Traces a call and its arguments on the trace level.
	 */
	public static void debug(Class cls, int level, String method, String text) {
		MessageLog.trace(level, cls, method + ": " + text);
	}

	/**
	 * Traces an error in a call.
	 */
	public static void error(Class cls, String method, String text) {
		MessageLog.traceError(cls, method + ": " + text);
	}
}
