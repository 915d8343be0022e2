package se.elnolia.cello.licensing.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * FRO Licensing license file list confirm
 */
public class OsaLic6FileListCfm extends UnlinkedSignal {

  private static int SIGNO = 0x10BD8;
  
  private int result;
  private String licenseFileUrl;
  private String licenseFileUrlIpv6;
  private static final int LIC_MAX_PATH_SIZE = 256;

  /**
   * Signal identifier
   */
  @Override
  public int getSignalNumber() {
    return SIGNO;
  }

  /**
   * Default constructor
   */
  public OsaLic6FileListCfm() {
    super(SIGNO);
  }
  
  /**
   * Returns result of receiving license file
   * @return result 
   */
  public int getResult() {
    return result;
  }
  
  /**
   * return licence file url 
   * @return license file url
   */
  public String getLicenseFileUrl() {
    return licenseFileUrl;
  }
  
  /**
   * return ipv6licence file url 
   * @return license file url
   */
  
  public String getLicenseFileUrlIpv6() {
	    return licenseFileUrlIpv6;
	  }

  /*
   * OsaLic6 File list confirmation Constructor. 
   */
  public OsaLic6FileListCfm(int result,String licenseFileUrl, String licenseFileUrlIpv6) {
    super(SIGNO);
    this.result = result;
    this.licenseFileUrl = licenseFileUrl;
    this.licenseFileUrlIpv6 = licenseFileUrlIpv6;
  }

  /**
   * Deserialize data into the Java object
   */
 @Override
  public void initReceive() {
    SignalInputStream in = getSignalInputStream();
    try {
      this.result = (int)in.readU32();
      this.licenseFileUrl = in.readString(LIC_MAX_PATH_SIZE);
      this.licenseFileUrlIpv6 = in.readString(LIC_MAX_PATH_SIZE);
     
    } catch (IOException e) {
      MessageLog.traceError(this.getClass(), "Receive failed for OsaLic6FileListCfm", e);
    }
  }

  /**
   * Dummy implementation because this is a received signal
   */
 @Override
  public void initSend() {
  }
}
