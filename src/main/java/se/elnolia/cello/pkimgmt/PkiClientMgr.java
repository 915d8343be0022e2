package se.elnolia.cello.pkimgmt;

/**
 * This is class for PKI client factory.
 */
public class PkiClientMgr {

  /**
   * Instance of PkiClient
   */
  private static PkiClient instance = null;

  
  /**
   * Constructor
   */
  private PkiClientMgr() {
  }


  /**
   * Get an instance of PkiClient
   */
  public synchronized static PkiClient getPkiClient() {
    if (instance == null) {
      instance = IpomPkiClient.instance();
    }
    return instance;
  }


  /**
   * Set an instance for PkiClient
   * @param PkiClient the PkiClient to be used
   */
  public synchronized static void setInstance(PkiClient PkiClient) {
    instance = PkiClient;
  }
    
}
