package se.elnolia.cello.licensing.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * Return emergency state confirm
 */
public class OsaLicEmergencyStateCfm extends UnlinkedSignal {

  private static int SIGNO = 0x1062A;
  private int result;
  private int status;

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
  public OsaLicEmergencyStateCfm() {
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
   * Returns value's Status.
   * @return status.
   */
  public int getStatus() {
    return status;
  }

  /*
   * Emergency state confirmation Constructor. 
   */
  public OsaLicEmergencyStateCfm(int result, int status) {
    super(SIGNO);
    this.result = result;
    this.status = status;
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
    } catch (IOException e) {
      MessageLog.traceError(this.getClass(), "Receive failed for OsaLicEmergencyStateCfm", e);
    }
  }

  /**
   * Dummy implementation because this is a received signal
   */
 @Override
  public void initSend() {
  }
}
