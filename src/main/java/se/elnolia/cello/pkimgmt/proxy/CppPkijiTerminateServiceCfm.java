/*
 * Termination confirmation signal, whose only content set here is its signal number.
 */
package se.elnolia.cello.pkimgmt.proxy;

import enea.ose.system.EmptySignal;

public class CppPkijiTerminateServiceCfm extends EmptySignal {

  public CppPkijiTerminateServiceCfm() {
    super(CppPkijiSigNo.CPPSEC_PKIJI_TERMINATE_SERVICE_CFM);
  }
}
