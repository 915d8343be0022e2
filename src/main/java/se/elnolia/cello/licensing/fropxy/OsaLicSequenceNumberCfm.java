/*
 * Confirmation signal that carries the licensing sequence number. initReceive reads one unsigned
 * 32-bit value and keeps it as a decimal string, and initSend writes nothing.
 */
package se.elnolia.cello.licensing.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

public class OsaLicSequenceNumberCfm extends UnlinkedSignal {
	private static int SIGNO = 0x10898;

	private String sequenceNumber;

	public int getSignalNumber() {
		return SIGNO;
	}

	public OsaLicSequenceNumberCfm() {
		super(SIGNO);
	}

	public String getSequenceNumber() {
		return sequenceNumber;
	}

	public void initReceive() {
		SignalInputStream sis = getSignalInputStream();
		try {
			sequenceNumber = String.valueOf(sis.readU32());

		} catch (IOException ex) {
			// On a read failure the error is logged and getSequenceNumber returns null.
			MessageLog.traceError(getClass(),
					"Receive failed for OsaLicSequenceNumberCfm", ex);
		}
	}

	public void initSend() {
	}
}
