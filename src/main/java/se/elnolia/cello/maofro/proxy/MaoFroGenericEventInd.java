package se.elnolia.cello.maofro.proxy;

import enea.ose.io.SignalInputStream;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * This class describes the signal <code>MaoFroGenericEventInd</code>.
 * <p>
 */
public class MaoFroGenericEventInd extends MaoFroGenericInd {
  /**
   * The specific event generating this signal.
   */
  private int specificEvent = 0;

  /**
   * The signal number for the signal <code>MaoFroGenericEventInd</code>.
   */
  private static final int SIGNO = 0xb0072;

  /**
   * Constructs a <code>MaoFroGenericEventInd</code> signal.
   */
  public MaoFroGenericEventInd() {
    super(SIGNO);
  }

  /**
   * Returns the specific event to identify this signal from other signals of the same
   * class.
   */
  public int getSpecificEvent() {
    return specificEvent;
  }

  /**
   * Initializes this signal for receive.
   */
  public void initReceive() {
    SignalInputStream ss = getSignalInputStream();
    SignalOriginator o = getOriginator();

    try {
      o.froId = (int) ss.readU32();
      o.froType = (int) ss.readU32();
      specificEvent = (int) ss.readU32();
      receiveParameters(ss);
    } catch (Throwable t) {
      MessageLog.traceError(this.getClass(), "Not able to read signal from stream.", t);
    }
  }


}
