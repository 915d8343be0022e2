/*
 * Decodes the suspension reply to a service initiation by reading signalRevision and then
 * highestAvailablePV as two 32-bit values in order.
 */
package se.elnolia.cello.pkimgmt.proxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

public class CppPkijiInitiateServiceSus extends UnlinkedSignal {

  private int signalRevision = 0;
  private int highestAvailablePV = 0;

  protected void initReceive() {
        SignalInputStream sis = this.getSignalInputStream();

        try {
          // If a read fails, any field not yet read keeps its default of 0, and the getters return
          // that 0.
          signalRevision = (int) sis.readU32();
          highestAvailablePV = (int) sis.readU32();
        } catch (IOException ex) {
          MessageLog.info(this.getClass(), "IOException : " + ex);
        }
  }

  protected void initSend() {
  }

  public CppPkijiInitiateServiceSus() {
    super(CppPkijiSigNo.CPPSEC_PKIJI_INITIATE_SERVICE_SUS);
  }

  protected int getHighestAvailablePV() {
    return highestAvailablePV;
  }

  protected int getSignalRevision() {
    return signalRevision;
  }

}
