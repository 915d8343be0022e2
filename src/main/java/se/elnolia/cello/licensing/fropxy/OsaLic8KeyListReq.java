package se.elnolia.cello.licensing.fropxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * Licensing key list request
 */
public class OsaLic8KeyListReq extends UnlinkedSignal {

  private static int SIGNO = 0x10D2D;
  private int reqNum = 0;
  private int keyType = 0;

  /**
   * Signal identifier
   */
  @Override
  public int getSignalNumber() {
    return SIGNO;
  }
  
  /**
   * Defines the key list request
   * @param reqNum request number
   * @param keyType key type
   */
  public OsaLic8KeyListReq(int reqNum, int keyType) {
    super(SIGNO);
    this.keyType = keyType;
    this.reqNum = reqNum;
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
      out.writeU32(keyType);
      out.writeU32(reqNum);
      out.flush();
    } catch (IOException e) {
      MessageLog.traceError(this.getClass(), "Send failed for OsaLic8KeyListReq", e);
    }
  }
}
