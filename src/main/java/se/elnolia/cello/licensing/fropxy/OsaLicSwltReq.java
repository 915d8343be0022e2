/*
 * Sends an OSE request signal with no payload. initSend only flushes the output stream and logs
 * any IOException, and initReceive reads nothing.
 */
package se.elnolia.cello.licensing.fropxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

public class OsaLicSwltReq extends UnlinkedSignal {

	private static int SIGNO = 0x1096e;

	public int getSignalNumber() {
		return SIGNO;
	}

	public OsaLicSwltReq() {
		super(SIGNO);
	}

	public void initReceive() {
	}

	public void initSend() {
		SignalOutputStream sos = getSignalOutputStream();
		try {
			sos.flush();
		} catch (IOException e) {
			MessageLog.traceError(this.getClass(),
					"Send failed for OsaLicFingerPrintReq", e);
		}
	}
}
