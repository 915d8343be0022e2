package se.elnolia.cello.licensing.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * FRO Licensing license file list confirm
 */
public class OsaLicFileListCfm extends UnlinkedSignal {

  private static int SIGNO = 0x10628;
  
  private int result;
  private String licenseFileUrl;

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
  public OsaLicFileListCfm() {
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
  
  /*
   * OsaLicFileListCfm Constructor. 
   */
  public OsaLicFileListCfm(int result,String licenseFileUrl) {
    super(SIGNO);
    this.result = result;
    this.licenseFileUrl = licenseFileUrl;
  }

  /**
   * Deserialize data into the Java object
   */
 @Override
  public void initReceive() {
    SignalInputStream in = getSignalInputStream();
    try {
      this.result = (int)in.readU32();
      this.licenseFileUrl = in.readString();
     
    } catch (IOException e) {
      MessageLog.traceError(this.getClass(), "Receive failed for OsaLicFileListCfm", e);
    }
  }

  /**
   * Dummy implementation because this is a received signal
   */
 @Override
  public void initSend() {
  }
}
