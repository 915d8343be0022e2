package se.elnolia.cello.licensing.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * Signal event indicate signal
 */
public class OsaLicEventInd extends UnlinkedSignal {

  private static int SIGNO = 0x106D2;
  private int froId;
  private int specificEvent;
  private String additionalText;

  /**
   * Signal identifier
   */
  @Override
  public int getSignalNumber() {
    return SIGNO;
  }
  
  /**
   * Default constructor
   */
  public OsaLicEventInd() {
    super(SIGNO);
  }
  
  /**
   * Returns Frontend Id
   * @return froId.
   */
  public int getFroId() {
    return froId;
  }
 
  /**
   * Returns specific event
   * @return specificEvent.
   */
  public int getSpecificEvent() {
    return specificEvent;
  }
 
  /**
   * Returns additional text
   * @return additionalText.
   */
  public String getAdditionalText() {
    return additionalText;
  }
 
  /**
   * Deserialize data into the Java object
   */
 @Override
  public void initReceive() {
    SignalInputStream in = getSignalInputStream();
    try {
      this.froId = (int)in.readU32();
      this.specificEvent = (int)in.readU32();
      this.additionalText = in.readString();
    } catch (IOException e) {
      MessageLog.traceError(this.getClass(), "Receive failed for OsaLicEventInd", e);
    }
  }

  /**
   * Dummy implementation because this is a received signal
   */
 @Override
  public void initSend() {
  }
}
