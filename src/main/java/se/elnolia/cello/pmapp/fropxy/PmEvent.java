package se.elnolia.cello.pmapp.fropxy;

import se.elnolia.cello.support.thread.ActionEvent;

/**
 * An event of a PM FRO proxy.
 */
public interface PmEvent {

	/**
	 * @return the event as an action event
	 */
	ActionEvent getActionEvent();
}
