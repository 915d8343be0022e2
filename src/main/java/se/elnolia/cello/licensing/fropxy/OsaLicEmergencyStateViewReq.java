package se.elnolia.cello.licensing.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * Return emergency state view request
 */
public class OsaLicEmergencyStateViewReq extends UnlinkedSignal {

  private static int SIGNO = 0x1062B;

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
  public OsaLicEmergencyStateViewReq() {
    super(SIGNO);
  }

  /**
   * Dummy implementation because this is a sent signal
   */
 @Override
  public void initReceive() {
    @SuppressWarnings("unused")
    SignalInputStream in = getSignalInputStream();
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
      MessageLog.traceError(this.getClass(), "Send failed for OsaLicEmergencyStateViewReq", e);
    }
  }
}
