package se.elnolia.cello.licensing.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * OsaLic Emergency state view confirm
 */
public class OsaLicEmergencyStateViewCfm extends UnlinkedSignal {

  private static int SIGNO = 0x1062C;
  private int result;
  private int status;
  private int time;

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
  public OsaLicEmergencyStateViewCfm() {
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
   * Returns expiry status
   * @return status.
   */
  public int getStatus() {
    return status;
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
  public OsaLicEmergencyStateViewCfm(int status, int time) {
    super(SIGNO);
    this.status = status;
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
      this.status = (int)in.readU32();
      this.time = (int)in.readU32();
    } catch (IOException e) {
      MessageLog.traceError(this.getClass(), "Receive failed for OsaLicEmergencyStateViewCfm", e);
    }
  }

  /**
   * Dummy implementation because this is a received signal
   */
 @Override
  public void initSend() {
  }
}
