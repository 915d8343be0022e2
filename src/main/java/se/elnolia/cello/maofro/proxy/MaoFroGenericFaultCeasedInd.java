package se.elnolia.cello.maofro.proxy;

import enea.ose.io.SignalInputStream;

import se.elnolia.cello.support.debug.MessageLog;

public class MaoFroGenericFaultCeasedInd extends MaoFroGenericInd {
	/**
	 * The specific problem generating this signal.
	 */
	private int specificProblem = 0;

	/**
	 * The signal number for the signal <code>MaoFroGenericFaultCeasedInd</code>.
	 */
	private static final int SIGNO = 0xb0071;

	/**
	 * Constructs a <code>MaoFroGenericFaultCeasedInd</code> signal.
	 */
	public MaoFroGenericFaultCeasedInd() {
		super(SIGNO);
	}

	/**
	 * Returns the specific problem to identify of this signal.
	 */
	public int getSpecificProblem() {
		return specificProblem;
	}

	public void initReceive() {
		SignalInputStream ss = getSignalInputStream();
		SignalOriginator o = getOriginator();

		try {
			o.froId = (int) ss.readU32();
			o.froType = (int) ss.readU32();
			specificProblem = (int) ss.readU32();

			receiveParameters(ss);
		} catch (Throwable t) {
			MessageLog.traceError(this.getClass(), "Not able to read signal from stream.", t);
		}
	}
}
