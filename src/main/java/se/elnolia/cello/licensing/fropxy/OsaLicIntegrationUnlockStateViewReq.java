/*
 * Defines a request signal with no payload, identified only by its signal number. Sending flushes
 * an empty stream, and receiving only obtains the input stream without reading from it.
 */
package se.elnolia.cello.licensing.fropxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

public class OsaLicIntegrationUnlockStateViewReq extends UnlinkedSignal {
	private static int SIGNO = 0x10c27;

	public int getSignalNumber() {
		return SIGNO;
	}

	public OsaLicIntegrationUnlockStateViewReq() {
		super(SIGNO);
	}

	public void initReceive() {
		getSignalInputStream();
	}

	/**
	 * A failure during the flush is logged and swallowed, so the caller gets no exception.
	 */
	public void initSend() {
		SignalOutputStream signalOutputStream = getSignalOutputStream();
		try {
			signalOutputStream.flush();
		} catch (IOException e) {
			MessageLog.traceError(getClass(), "Send failed for OsaLicIntegrationUnlockStateViewReq", e);
		}
	}

}
