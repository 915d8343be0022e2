/*
 * Subscription request signal, whose only content set here is its signal number.
 */
package se.elnolia.cello.pkimgmt.proxy;

import enea.ose.system.EmptySignal;

public class CppPkijiNotifySubscribeReq extends EmptySignal {

  public CppPkijiNotifySubscribeReq() {
    super(CppPkijiSigNo.CPPSEC_PKIJI_NOTIFY_SUBSCRIBE_REQ);
  }
}
