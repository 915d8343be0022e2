/*
 * Callback for a parameter change, given the signal and an argument string.
 */
package se.elnolia.cello.licensing.fropxy;

import enea.ose.system.UnlinkedSignal;

public interface Notifiable {
	public abstract void parameterChanged(UnlinkedSignal signal,
			String argument);

}
