/*
 * Encodes a service-initiation request as five 32-bit words in this order: signalRevision, the
 * three PV values given to the constructor, then serviceType.
 */
package se.elnolia.cello.pkimgmt.proxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

public class CppPkijiInitiateServiceReq extends UnlinkedSignal {

  /**
   * Always sent as 1, because it is not a constructor argument.
   */
  private int signalRevision = 1;
  private int firstPV, secondPV, thirdPV, serviceType;

  public CppPkijiInitiateServiceReq(int firstPV, int secondPV, int thirdPV, 
      int serviceType) {
    super(CppPkijiSigNo.CPPSEC_PKIJI_INITATE_SERVICE_REQ);
    this.firstPV = firstPV;
    this.secondPV = secondPV;
    this.thirdPV = thirdPV;
    this.serviceType = serviceType;
  }

  protected void initReceive() {
  }

  protected void initSend() {

    SignalOutputStream sos = this.getSignalOutputStream();

    try {
      sos.writeU32(signalRevision);
      sos.writeU32(firstPV);
      sos.writeU32(secondPV);
      sos.writeU32(thirdPV);
      sos.writeU32(serviceType);

      // A failed write is only logged and not rethrown, so the caller is not told about it.
      sos.flush();
    } catch (IOException ex) {
      MessageLog.info(this.getClass(), "IOException : " + ex);
    }
  }
}
