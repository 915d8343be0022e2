/*
 * Decodes the rejection of a service initiation by reading signalRevision, result and highestPV as
 * three 32-bit values in that order. The getters are meaningful only after initReceive has run.
 */
package se.elnolia.cello.pkimgmt.proxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

public class CppPkijiInitiateServiceRej extends UnlinkedSignal {

  private int signalRevision = 0;
  private int result = 0;
  private int highestPV = 0;

  protected void initReceive() {
        SignalInputStream sis = this.getSignalInputStream();

        try {
          // The cast to int keeps the low 32 bits, so an unsigned value above 2147483647 reads as
          // negative.
          signalRevision = (int) sis.readU32();
          result = (int) sis.readU32();
          highestPV = (int) sis.readU32();
        } catch (IOException ex) {
          MessageLog.info(this.getClass(), "IOException : " + ex);
        }
  }

  protected void initSend() {
  }

  public CppPkijiInitiateServiceRej() {
    super(CppPkijiSigNo.CPPSEC_PKIJI_INITIATE_SERVICE_REJ);
  }

  protected int getHighestPV() {
    return highestPV;
  }

  protected int getResult() {
    return result;
  }
    
  protected int getSignalRevision() {
    return signalRevision;
  }

}
