/*
 * The parameter-changed indication signal, number 0xb0074, which is only received.
 */
package se.elnolia.cello.maofro.proxy;

import enea.ose.io.SignalInputStream;

import se.elnolia.cello.support.debug.MessageLog;

public class MaoFroGenericParameterChdInd extends MaoFroGenericInd {

  /**
   * The signal number for the signal <code>MaoFroGenericParameterChdInd</code>.
   */
  private static final int SIGNO = 0xb0074;

  /**
   * Constructs a <code>MaoFroGenericParameterChdInd</code> signal.
   */
  public MaoFroGenericParameterChdInd() {
    super(SIGNO);
  }

  /**
   * Initializes this signal for reception.
   */
  public void initReceive() {
    SignalInputStream ss = getSignalInputStream();
    SignalOriginator o = getOriginator();

    // The layout is the FRO id, then the FRO type, then the parameter block.
    try {
      o.froId = (int) ss.readU32();
      o.froType = (int) ss.readU32();     
      receiveParameters(ss);
    } catch (Throwable t) {
      MessageLog.traceError(this.getClass(), "Not able to read signal from stream.", t);
    }
  }


}
