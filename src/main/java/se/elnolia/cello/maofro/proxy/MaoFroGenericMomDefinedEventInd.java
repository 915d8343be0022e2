package se.elnolia.cello.maofro.proxy;

import enea.ose.io.SignalInputStream;

import se.elnolia.cello.support.debug.MessageLog;

public class MaoFroGenericMomDefinedEventInd extends MaoFroGenericInd {
  /**
   * The event identity.
   */
  private int eventId = 0;

  /**
   * The signal number for the signal <code>MaoFroGenericMomDefinedEventInd</code>.
   */
  private static final int SIGNO = 0xb0082;

  /**
   * Constructs a <code>MaoFroGenericMomDefinedEventInd</code> signal.
   */
  public MaoFroGenericMomDefinedEventInd() {
    super(SIGNO);
  }

  /**
   * Returns the <code>eventId</code> to identify this signal from other signals of the same
   * class.
   */
  public int getEventId() {
    return eventId;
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
      eventId = (int) ss.readU32();
      receiveParameters(ss);
    } catch (Throwable t) {
      MessageLog.traceError(this.getClass(), "Not able to read signal from stream.", t);
    }
  }


}
