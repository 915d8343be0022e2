package se.elnolia.cello.pkimgmt;

import java.security.cert.X509Certificate;

/**
 * This is interface is for PKI client.
 */
public interface PkiClient {

  /**
   * Method used by external classes to get Certificate Revocation Status
   * @param certificates X509Certificate[] certificates for revocation 
   *        status verification
   * @param trustedCert X509Certificate trusted certificates for the crl verification 
   * @param lastTry int if or not it is the last used PKI contact for 
   *        a Certificate Revocation verification request
   * @throws PkiClientException
   */
  int getRevocStatus(X509Certificate certificates[], X509Certificate trustedCert, int lastTry) throws PkiClientException;
}
