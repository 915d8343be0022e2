package se.elnolia.cello.licensing.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * FRO Licensing fingerprint response
 */
public class OsaLicFingerPrintCfm extends UnlinkedSignal {

  private static int SIGNO = 0x10ADB;
  private String fingerPrint;
  private int result;

  /**
   * Signal identifier
   */
  @Override
  public int getSignalNumber() {
    return SIGNO;
  }
  
  /**
   * Returns the Fingerprint confirmation Result
   * @return result 
   */
  public int getResult() {
    return result;
  }

  /**
   * Default constructor
   */
  public OsaLicFingerPrintCfm() {
    super(SIGNO);
  }
  
  /**
   * Returns FingerPrint
   * @return fingerPrint 
   */
  public String getFingerPrint() {
    return fingerPrint;
  }

  /**
   * Deserialize data into the Java object
   */
 @Override
  public void initReceive() {
    SignalInputStream in = getSignalInputStream();
    try {
      this.result = (int)in.readU32();
      this.fingerPrint = in.readString();
    } catch (IOException e) {
      MessageLog.traceError(this.getClass(), "Receive failed for OsaLicFingerPrintCfm", e);
    }
  }

  /**
   * Dummy implementation because this is a received signal
   */
 @Override
  public void initSend() {
  }
}
