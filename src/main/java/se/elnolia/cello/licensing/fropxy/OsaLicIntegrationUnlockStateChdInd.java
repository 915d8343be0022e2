package se.elnolia.cello.licensing.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * OsaLic Integration Change Integration state change indicate
 */
public class OsaLicIntegrationUnlockStateChdInd extends UnlinkedSignal {
  private int state;
  private int froId;
  private int remainingTime;
  private String expiryTime;
  private static final int LIC_MAX_TIME_LENGTH = 20;

  private static int SIGNO = 0x10C39;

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
  public OsaLicIntegrationUnlockStateChdInd() {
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
   * Returns remaining integration unlock state time
   * @return time.
   */
  public int getRemainingTime() {
    return remainingTime;
  }

  /**
   * Returns integration unlock state
   * @return state.
   */
  public int getState() {
    return state;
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
      this.remainingTime = (int)in.readU32();
      this.state = (int)in.readU32();
    } catch (IOException e) {
      MessageLog.traceError(this.getClass(), "Receive failed for OsaLicIntegrationUnlockStateChdInd", e);
    }
  }

  /**
   * Dummy implementation because this is a received signal
   */
 @Override
  public void initSend() {
  }
}
