package se.elnolia.cello.maofro.proxy;

import enea.ose.io.SignalInputStream;
import enea.ose.io.SignalOutputStream;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * This is the signal class for the signal <code>MaoFroGenericCreateCfm</code>
 */
public class MaoFroGenericCreateCfm extends MaoFroGenericCfm {
  private int froId = 0;

  /**
   * The signal number for the signal <code>MaoFroGenericCreateCfm</code>.
   */
  private static final int SIGNO = 0xb0062;

  
  /**
   * Constructs a <code>MaoFroGenericCreateCfm</code> signal.
   */
  public MaoFroGenericCreateCfm() {
    super(SIGNO);
  }

  /**
   * Initializes this signal for receive.
   */
  public void initReceive() {
    SignalInputStream ss = getSignalInputStream();
    
    try {
	  setTransactionId((int)ss.readU32());          
    	
	  setFroId((int)ss.readU32());
      setResult((int)ss.readU32());
      receiveParameters(ss);
    }
    catch (Throwable t) {
      MessageLog.traceError(getClass(), "Not able to read signal from stream", t);
    }
  }  
  
  /**
   * Initializes this signal for send.  
   */    
  public void initSend() {
    SignalOutputStream ss = getSignalOutputStream();
    
    try {
      // Signal data
      ss.writeU32(getTransactionId());
            
      ss.writeU32(getFroId());
      ss.writeU32(getResult());
      writeParameters(ss);
      ss.flush();
    } 
    catch (Throwable t) {
      MessageLog.traceError(getClass(), "Unable to write signal to stream", t);
    }
  }
  

  
	public int getFroId() {
		return froId;
	}

	public void setFroId(int froId) {
		this.froId = froId;
	}
  
}
