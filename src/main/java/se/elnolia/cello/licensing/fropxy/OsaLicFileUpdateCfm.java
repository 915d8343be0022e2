/*
 * Decodes a licensing file update confirm signal, reading a result code and an additional-info
 * string that getAdditionalInfo returns once initReceive has run.
 */
package se.elnolia.cello.licensing.fropxy;

import enea.ose.io.SignalInputStream;

import java.io.IOException;

import se.elnolia.cello.common.fropxy.FroRsp10;
import se.elnolia.cello.support.debug.MessageLog;

/**
 * Licensing file update confirm
 */
public class OsaLicFileUpdateCfm extends FroRsp10 {
  
  private String additionalInfo;
  
  /**
   * Default constructor
   */
  public OsaLicFileUpdateCfm() {
    super(0x10973,0);
  }
  
  /**
   * Return the add info of the query
   */
  public String getAdditionalInfo() {
    return additionalInfo;
  }
  
 @Override
  public void initReceive() {
    SignalInputStream in = getSignalInputStream();
    try {
      // The unsigned 32-bit result is narrowed to int and must be read before the string to match
      // the wire order.
      this.result = (int)in.readU32();
      this.additionalInfo = in.readString();
    } catch (IOException e) {
      MessageLog.traceError(this.getClass(), "Reading FRO response failed", e);
    }
  }
  
}
