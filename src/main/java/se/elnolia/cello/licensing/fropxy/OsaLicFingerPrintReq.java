package se.elnolia.cello.licensing.fropxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * FRO Licensing fingerprint request
 */
public class OsaLicFingerPrintReq extends UnlinkedSignal {

  private static int SIGNO = 0x10ADA;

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
  public OsaLicFingerPrintReq() {
    super(SIGNO);
  }

  /**
   * Dummy implementation because this is a sent signal
   */
 @Override
  public void initReceive() {
  }

  /**
   * Serialize the Java object into the send buffer
   */
 @Override
  public void initSend() {
    SignalOutputStream out = getSignalOutputStream();
    try {
      out.flush();
    } catch (IOException e) {
      MessageLog.traceError(this.getClass(), "Send failed for OsaLicFingerPrintReq", e);
    }
  }
}
