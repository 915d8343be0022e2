/*
 * Defines a request signal with no payload: sending it only flushes an empty output stream under
 * its fixed signal number, and receiving it reads nothing.
 */
package se.elnolia.cello.licensing.fropxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

public class OsaLicIntegrationUnlockStateReq extends UnlinkedSignal {
	private static int SIGNO = 0x10aba;

	public int getSignalNumber() {
		return SIGNO;
	}

	public OsaLicIntegrationUnlockStateReq() {
		super(SIGNO);
	}

	public void initReceive() {
	}

	/**
	 * Flushing the empty stream sends the bare signal; an I/O failure is logged rather than
	 * thrown, so callers get no error.
	 */
	public void initSend() {
		SignalOutputStream signalOutputStream = getSignalOutputStream();
		try {
			signalOutputStream.flush();
		} catch (IOException e) {
			MessageLog.traceError(getClass(), "Send failed for OsaLicIntegrationUnlockStateReq", e);
		}
	}

}
