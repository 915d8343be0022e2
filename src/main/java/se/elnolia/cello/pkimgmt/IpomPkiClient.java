package se.elnolia.cello.pkimgmt;

import java.security.cert.X509Certificate;

import se.elnolia.cello.pkimgmt.proxy.PkimgmtProxy;

/**
 * This class is PKI interface Class for all external class
 * External class has to use this IpomPkiClient instance to get revocation status.
 */
public class IpomPkiClient implements PkiClient {

  /** PKIJI proxy client instance */
  private PkimgmtProxy myPkiProxy;
  
  /** IpomPkiClient instance */
  private static IpomPkiClient theOneAndOnly = new IpomPkiClient();


  private IpomPkiClient() {
    myPkiProxy = PkimgmtProxy.instance();
  }

  
  public static IpomPkiClient instance() {
    return theOneAndOnly;
  }


  /**
   * Method used by external classes to get Certificate Revocation Status
   * @param certificates X509Certificate[] certificates for revocation 
   *        status verification
   * @param trustedCert X509Certificate trusted certificates for the crl verification 
   * @param lastTry int if or not it is the last used PKI contact for 
   *        a Certificate Revocation verification request
   * @throws PkiClientException
   */
  public int getRevocStatus(X509Certificate certificates[], X509Certificate trustedCert, int lastTry) throws PkiClientException {
    if (trustedCert == null || certificates == null || certificates.length == 0)
      throw new PkiClientException("Invalid input parameters!", PkiClientException.PKIJI_INVALID_INPUT);
    return myPkiProxy.getRevocStatus(certificates, trustedCert, lastTry);
  }
}
