/*
 * Holds a confirmation signal with four fields. initReceive reads result, expiry time, remaining
 * time and state from the incoming stream, and the getters return them afterwards. Sending writes
 * no payload.
 */
package se.elnolia.cello.licensing.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

public class OsaLicIntegrationUnlockStateViewCfm extends UnlinkedSignal {
	private int state;
	private int result;
	private String expiryTime;
	private int remainingTime;
	private final static int LIC_MAX_TIME_LENGTH = 20;
	private static int SIGNO = 0x10c28;

	public int getSignalNumber() {
		return SIGNO;
	}

	public OsaLicIntegrationUnlockStateViewCfm() {
		super(SIGNO);
	}

	public int getResult() {
		return result;
	}

	public String getExpiryTime() {
		return expiryTime;
	}

	public int getRemainingTime() {
		return remainingTime;
	}

	public int getState() {
		return state;
	}

	/**
	 * Objects built this way leave result at 0, since only the other three fields are set.
	 */
	public OsaLicIntegrationUnlockStateViewCfm(String expiryTime, int remainingTime, int state) {
		super(SIGNO);
		this.expiryTime = expiryTime;
		this.remainingTime = remainingTime;
		this.state = state;
	}

	public void initReceive() {
		SignalInputStream signalInputStream = getSignalInputStream();
		try {
			// Fields must be read in wire order: result, expiry string, remaining time, state.
			// Unsigned 32-bit values are cast to int, so values above Integer.MAX_VALUE come out
			// negative.
			result = (int) signalInputStream.readU32();
			expiryTime = signalInputStream.readString(LIC_MAX_TIME_LENGTH);
			remainingTime = (int) signalInputStream.readU32();
			state = (int) signalInputStream.readU32();
		} catch (IOException e) {
			MessageLog.traceError(getClass(), "Receive failed for OsaLicIntegrationUnlockStateViewCfm", e);
		}
	}

	public void initSend() {
	}

}
