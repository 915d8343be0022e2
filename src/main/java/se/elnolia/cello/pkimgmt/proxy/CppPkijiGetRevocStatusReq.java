/*
 * Encodes a revocation-status request into an OSE signal. It writes the last-try flag, the
 * certificate count, and each certificate's encoded length and bytes in array order. It then
 * writes the trusted certificate's length and bytes.
 */
package se.elnolia.cello.pkimgmt.proxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;

import se.elnolia.cello.support.debug.MessageLog;

public class CppPkijiGetRevocStatusReq extends UnlinkedSignal {

  private X509Certificate[] certs;
  private X509Certificate trustedCertificate;
  private int len;
  private int isLastTry;

  public CppPkijiGetRevocStatusReq(X509Certificate certs[], X509Certificate trustedCert, int isLastTry) {
    super(CppPkijiSigNo.CPPSEC_PKIJI_GET_REVOC_STATUS_REQ);
    this.isLastTry = isLastTry;
    this.certs = certs;
    this.trustedCertificate = trustedCert;
  }

  protected void initReceive() {
  }

  protected void initSend() {
    SignalOutputStream sos = this.getSignalOutputStream();

    byte[] trustedCertData = null;
    int trustedLength;

    try {
      sos.writeU32(isLastTry);
      // The trusted certificate is encoded before the chain is written, so if its encoding fails,
      // only the last-try flag has been written.
      trustedCertData = trustedCertificate.getEncoded();
      trustedLength = trustedCertData.length;
      sos.writeU32(certs.length);
      for(int i = 0; i < certs.length; i++) {
        byte[] _certData = certs[i].getEncoded();
        sos.writeU32(_certData.length);
        sos.writeS8Array(_certData);
      }
      sos.writeU32(trustedLength);
      sos.writeS8Array(trustedCertData);
      sos.flush();
    } catch (CertificateEncodingException e) {
      // An encoding failure in any certificate stops the writing where it happened, and it is
      // logged rather than rethrown.
      MessageLog.info(this.getClass(), "CertificateEncodingException : " + e);
    } catch (IOException e) {
      MessageLog.info(this.getClass(), "IOException : " + e);
    }
  }
}
