/*
 * Termination request signal, whose only content set here is its signal number.
 */
package se.elnolia.cello.pkimgmt.proxy;

import enea.ose.system.EmptySignal;

public class CppPkijiTerminateServiceReq extends EmptySignal {

  public CppPkijiTerminateServiceReq() {
    super(CppPkijiSigNo.CPPSEC_PKIJI_TERMINATE_SERVICE_REQ);
  }
}
