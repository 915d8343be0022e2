package se.elnolia.cello.licensing.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * OsaLic Emergency state view confirm
 */
public class OsaLic7EmergencyStateViewCfm extends UnlinkedSignal {
  private int time;
  private int state;
  private int result;
  private String expiryTime;
  private static final int LIC_MAX_TIME_LENGTH = 20;

  private static int SIGNO = 0x10C26;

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
  public OsaLic7EmergencyStateViewCfm() {
    super(SIGNO);
  }

  /**
   * Returns lic returned value
   * @return result.
   */
  public int getResult() {
    return result;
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

  /*
   * Emergency state View confirmation Constructor. 
   */
  public OsaLic7EmergencyStateViewCfm(String expiryTime, int state, int time) {
    super(SIGNO);
    this.expiryTime = expiryTime;
    this.state = state;
    this.time = time;
  }

  /**
   * Deserialize data into the Java object
   */
 @Override
  public void initReceive() {
    SignalInputStream in = getSignalInputStream();
    try {
      this.result = (int)in.readU32();
      this.expiryTime = in.readString(LIC_MAX_TIME_LENGTH);
      this.state = (int)in.readU32();
      this.time = (int)in.readU32();
    } catch (IOException e) {
      MessageLog.traceError(this.getClass(), "Receive failed for OsaLic7EmergencyStateViewCfm", e);
    }
  }

  /**
   * Dummy implementation because this is a received signal
   */
 @Override
  public void initSend() {
  }
}
