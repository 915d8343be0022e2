package se.elnolia.cello.licensing.fropxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * FRO Licensing license file list request
 */
public class OsaLic6FileListReq extends UnlinkedSignal {

  private static int SIGNO = 0x10BD7;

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
  public OsaLic6FileListReq() {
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
      MessageLog.traceError(this.getClass(), "Send failed for OsaLic6FileListReq", e);
    }
  }
}
