/*
 * Wraps a PM session start or end flag in an ActionEvent that carries the matching session code,
 * with this event as its source.
 */
package se.elnolia.cello.pmapp.fropxy;

import se.elnolia.cello.support.thread.ActionEvent;

public class PVSessionEvent implements PmEvent {

	private int PVSessionInfo;

	PVSessionEvent(GenericPmFroProxy proxy, boolean PmSessionStarts) {
		// 109 = session starts, 110 = session ends
		if (PmSessionStarts) {
			PVSessionInfo = 109;
		} else {
			PVSessionInfo = 110;
		}
	}

	public ActionEvent getActionEvent() {
		return new ActionEvent(this, PVSessionInfo, null);
	}

}
