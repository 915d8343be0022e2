package se.elnolia.cello.maofro.proxy;

import enea.ose.io.SignalInputStream;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * This class describes the signal <code>MaoFroGenericFaultInd</code>.
 */
public class MaoFroGenericFaultInd extends MaoFroGenericInd {
	/**
	 * The specific problem generating this signal.
	 */
	private int specificProblem;
	private int primaryInd;
	/**
	 * The signal number for the signal <code>MaoFroGenericFaultInd</code>.
	 */
	private static final int SIGNO = 0xb0070;

	/**
	 * Constructs a <code>MaoFroGenericFaultInd</code> signal.
	 */
	public MaoFroGenericFaultInd() {
		super(SIGNO);
	}

	/**
	 * Returns the specific problem to identify of this signal.
	 */
	public int getSpecificProblem() {
		return specificProblem;
	}

	public boolean isPrimary()
	{
	  return primaryInd != 0;
	}

	public boolean isSecondary()
	{
	  return ! isPrimary();
	}

	public void initReceive() {
		SignalInputStream ss = getSignalInputStream();
		SignalOriginator o = getOriginator();

		try {
			o.froId = (int) ss.readU32();
			o.froType = (int) ss.readU32();
			specificProblem = (int) ss.readU32();
			primaryInd = (int)ss.readU32();
			receiveParameters(ss);
		} catch (Throwable t) {
			MessageLog.traceError(this.getClass(), "Not able to read signal from stream.", t);
		}
	}


}
