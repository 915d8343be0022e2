/*
 * Builds an outgoing licensing file update request that carries four byte arrays: user id,
 * password, address and file. The four-argument constructor copies each array, and initSend later
 * writes their bytes one at a time into the signal buffer in that fixed order.
 */
package se.elnolia.cello.licensing.fropxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * Licensing file update request
 */
public class OsaLicFileUpdateReq extends UnlinkedSignal {

  /**
   * Both constructors and getSignalNumber use this value, so the number the signal is created with
   * matches the one it reports.
   */
  private static int SIGNO = 0x10B33;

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
  public OsaLicFileUpdateReq() {
    super(SIGNO);
  }
  
  private byte[] user_id;
  public byte[] getUser_id()
  {
  return this.user_id;
  }
  
  private byte[] password;
  public byte[] getPassword()
  {
  return this.password;
  }
  
  private byte[] address;
  public byte[] getaddress()
  {
  return this.address;
  }
  
  private byte[] sFile;
  public byte[] getSFile()
  {
  return this.sFile;
  }
  
  public OsaLicFileUpdateReq(byte[] userIdBytes,byte[] passwordBytes, byte[] addressBytes, byte[] sFileBytes)
  {
    super(SIGNO);
    // Copying keeps later changes to the caller's arrays out of the signal, and a null argument
    // throws here.
    user_id = new byte[userIdBytes.length];
        
    for (int i=0;i<userIdBytes.length;i++)
    {
      user_id[i] = userIdBytes[i];
    }
    
    password = new byte[passwordBytes.length];
    for (int i=0;i<passwordBytes.length;i++)
    {
      password[i] = passwordBytes[i];
    }
    
    address = new byte[addressBytes.length];
    for (int i=0;i<addressBytes.length;i++)
    {
      address[i] = addressBytes[i];
    }
    
    sFile = new byte[sFileBytes.length];
    for (int i=0;i<sFileBytes.length;i++)
    {
      sFile[i] = sFileBytes[i];
    }
    
  }

  /**
   * Dummy implementation because this is a sent signal
   */
 @Override
  public void initReceive() {
  }

  /**
   * Serialize the Java object into the send buffer
   */
 @Override
  public void initSend() {
    SignalOutputStream out = getSignalOutputStream();
    try {
      // The arrays are written back to back with no lengths or separators, so field boundaries are
      // not in the stream; for example, 3, 4, 9 and 12 bytes give one 28-byte run.
      for (int i=0;i<user_id.length;i++)
      {
        out.writeU8(user_id[i]);
      }
      for (int i=0;i<password.length;i++)
      {
        out.writeU8(password[i]);
      }
      for (int i=0;i<address.length;i++)
      {
        out.writeU8(address[i]);
      }
      for (int i=0;i<sFile.length;i++)
      {
        out.writeU8(sFile[i]);
      }
      out.flush();
    } catch (IOException e) {
      MessageLog.traceError(this.getClass(), "Send failed for OsaLicFileUpdateReq", e);
    }
  }
}
