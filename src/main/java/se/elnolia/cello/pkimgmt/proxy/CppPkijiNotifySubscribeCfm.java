/*
 * Decodes the confirmation of a notification subscription, which holds a single 32-bit result.
 */
package se.elnolia.cello.pkimgmt.proxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

public class CppPkijiNotifySubscribeCfm extends UnlinkedSignal {

  private int result = 0;

  protected void initReceive() {

    SignalInputStream sis = this.getSignalInputStream();

    try {

      // A failed read is logged and leaves result at 0, so callers cannot tell it apart from a
      // received 0.
      result = (int) sis.readU32();
    } catch (IOException ex) {
      MessageLog.info(this.getClass(), "IOException : " + ex);
    }
  }

  protected void initSend() {
  }

  public CppPkijiNotifySubscribeCfm() {
    super(CppPkijiSigNo.CPPSEC_PKIJI_NOTIFY_SUBSCRIBE_CFM);
  }

  protected int getResult() {
    return result;
  }

}
