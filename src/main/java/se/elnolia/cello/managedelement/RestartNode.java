package se.elnolia.cello.managedelement;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * The way out of a recovery that finds its data broken: the node restarts, which is signalled
 * to the platform with an unchecked exception.
 */
public class RestartNode {

	private RestartNode() {
	}

	/**
	 * Restarts the node when the object is null.
	 *
	 * @param object the recovered object
	 * @param reason why a null calls for a restart
	 * @throws IllegalStateException if object is null
	 */
	public static void restartIfNull(Object object, String reason) {
		if (object == null) {
			MessageLog.traceError(RestartNode.class, "Node restart: " + reason);
			throw new IllegalStateException("Node restart: " + reason);
		}
	}
}
