/*
 * Holds a confirmation signal that carries one string, the LKF installation time. initReceive
 * reads it from the incoming stream and the getter returns it afterwards. Nothing is written when
 * sending.
 */
package se.elnolia.cello.licensing.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

public class OsaLicLkfInstallationTimeCfm extends UnlinkedSignal {
	private static int SIGNO = 0x1089f;

	public int getSignalNumber() {
		return SIGNO;
	}

	public OsaLicLkfInstallationTimeCfm() {
		super(SIGNO);
	}

	private String lkfInstallationTime;

	/**
	 * Returns null until initReceive has read the string successfully.
	 */
	public String getLkfInstallationTime() {
		return lkfInstallationTime;
	}

	public void initReceive() {
		SignalInputStream signalInputStream = getSignalInputStream();
		try {
			// This read passes no maximum length. If it fails, the error is logged and the field
			// stays null.
			lkfInstallationTime = signalInputStream.readString();
		} catch (IOException e) {
			MessageLog.traceError(getClass(), "Receive failed for OsaLicLkfInstallationTimeCfm", e);
		}
	}

	public void initSend() {
	}

}
