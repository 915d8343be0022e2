package se.elnolia.cello.licensing.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * OsaLic emergency Change Emergency state change indicate
 */
public class OsaLicEmergencyStateChdInd extends UnlinkedSignal {
  private int time;
  private int state;
  private int froId;
  private String expiryTime;
  private static final int LIC_MAX_TIME_LENGTH = 20;

  private static int SIGNO = 0x10C3A;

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
  public OsaLicEmergencyStateChdInd() {
    super(SIGNO);
  }

  /**
   * Returns frontend Id
   * @return froId.
   */
  public int getFroId() {
    return froId;
  }

  /**
   * Returns expiry time
   * @return time.
   */
  public String getExpiryTime() {
    return expiryTime;
  }

  /**
   * Returns emergency state
   * @return state.
   */
  public int getState() {
    return state;
  }

  /**
   * Returns expiry time
   * @return time.
   */
  public int getTime() {
    return time;
  }

  /**
   * Deserialize data into the Java object
   */
 @Override
  public void initReceive() {
    SignalInputStream in = getSignalInputStream();
    try {
      this.froId = (int)in.readU32();
      this.expiryTime = in.readString(LIC_MAX_TIME_LENGTH);
      this.state = (int)in.readU32();
      this.time = (int)in.readU32();
    } catch (IOException e) {
      MessageLog.traceError(this.getClass(), "Receive failed for OsaLicEmergencyStateChdInd", e);
    }
  }

  /**
   * Dummy implementation because this is a received signal
   */
 @Override
  public void initSend() {
  }
}
