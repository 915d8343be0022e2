package se.elnolia.cello.licensing.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * Licensing integration unlock state confirmation
 */
public class OsaLicIntegrationUnlockStateCfm extends UnlinkedSignal {

  private static int SIGNO = 0x10ABB;
  private int result;
  private String additionalInfo;

  /**
   * Signal identifier
   */
  @Override
  public int getSignalNumber() {
    return SIGNO;
  }
  /*
   * Default constructor
   */
  public OsaLicIntegrationUnlockStateCfm() {
    super(SIGNO);
  }

/* 
 * Returns the confirmation Result
   * @return result 
   */
  public int getResult() {
    return result;
  }

   /**
   * Returns the timestamp
   * @return timestamp 
   */
  public String getTimeStamp() {
    return additionalInfo;
  }

  /**
   * Returns the additional information
   * @return additional information 
   */
  public String getAdditionalInfo() {
    return additionalInfo;
  }

  /**
   * Deserialize data into the Java object
   */
 @Override
  public void initReceive() {
    SignalInputStream in = getSignalInputStream();
    try {
      this.result = (int)in.readU32();
	 this.additionalInfo = in.readString();
    } catch (IOException e) {
      MessageLog.traceError(this.getClass(), "Receive failed for OsaLicIntegrationUnlockStateCfm", e);
    }
  }

  /**
   * Dummy implementation because this is a received signal
   */
 @Override
  public void initSend() {
  }
}
