/*
 * Decodes the confirmation of a service initiation by reading signalRevision, selectedPV and
 * enrollState as three 32-bit values in that order.
 */
package se.elnolia.cello.pkimgmt.proxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

public class CppPkijiInitiateServiceCfm extends UnlinkedSignal {

  private int signalRevision = 0;
  private int selectedPV = 0;
  private int enrollState = 0;

  protected void initReceive() {
        SignalInputStream sis = this.getSignalInputStream();

        try {
          // The read order must match the sender's layout. An IOException part way through leaves
          // the later fields at 0.
          signalRevision = (int) sis.readU32();
          selectedPV = (int) sis.readU32();
          enrollState = (int) sis.readU32();
        } catch (IOException ex) {
          MessageLog.info(this.getClass(), "IOException : " + ex);
        }
  }

  protected void initSend() {
  }

  public CppPkijiInitiateServiceCfm() {
    super(CppPkijiSigNo.CPPSEC_PKIJI_INITIATE_SERVICE_CFM);
  }

  protected int getSelectedPV() {
    return selectedPV;
  }
    
  protected int getSignalRevision() {
    return signalRevision;
  }

}
