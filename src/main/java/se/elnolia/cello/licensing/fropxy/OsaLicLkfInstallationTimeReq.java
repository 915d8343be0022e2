/*
 * Defines the LKF installation time request as a signal with no payload, so only its signal number
 * carries meaning.
 */
package se.elnolia.cello.licensing.fropxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

public class OsaLicLkfInstallationTimeReq extends UnlinkedSignal {
	private static int SIGNO = 0x1089d;

	public int getSignalNumber() {
		return SIGNO;
	}

	public OsaLicLkfInstallationTimeReq() {
		super(SIGNO);
	}

	public void initReceive() {
	}

	/**
	 * Flushes the empty output stream to send the bare signal; an IOException is logged rather
	 * than propagated.
	 */
	public void initSend() {
		SignalOutputStream signalOutputStream = getSignalOutputStream();
		try {
			signalOutputStream.flush();
		} catch (IOException e) {
			MessageLog.traceError(getClass(), "Send failed for OsaLicLkfInstallationTimeReq", e);
		}
	}

}
