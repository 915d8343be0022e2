/*
 * Sends a fingerprint byte array in an OSE signal. The array constructor copies its input, so
 * later changes to the caller's array don't alter the signal. initSend writes the copy as one U8
 * field per byte and then flushes, logging any IOException. initReceive reads nothing.
 */
package se.elnolia.cello.licensing.fropxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

public class OsaLicSetFingerPrintReq extends UnlinkedSignal {

    private static int SIGNO = 0x10adc; 

    private byte [] fingerPrint;
   
    //______________________________________________________________________
    public int getSignalNumber() {
        return SIGNO;
    }

   //______________________________________________________________________
    public OsaLicSetFingerPrintReq() {
        super(SIGNO);
	}

    public byte [] getfingerPrint() {
    	return fingerPrint;
	}
    
	   //______________________________________________________________________
    public OsaLicSetFingerPrintReq(byte [] fingerPrint) {
        super(SIGNO);
        
        // A null argument throws NullPointerException here, and an empty array gives a signal with
        // no payload bytes.
        this.fingerPrint = new byte [fingerPrint.length];
        int i;
        
        for (i = 0; i < fingerPrint.length; i++) {
        	this.fingerPrint[i] = fingerPrint[i];
        }
    }

    //______________________________________________________________________
    public void initReceive() {
    }

    //______________________________________________________________________
    public void initSend() {
        SignalOutputStream sos = getSignalOutputStream();
        
        try {
            int i;
            
            for (i = 0; i < fingerPrint.length; i ++) {
            	// The cast sign-extends each byte, so a byte 0xFF reaches writeU8 as -1.
            	sos.writeU8((int)fingerPrint[i]);
            }
        
            sos.flush();
        } catch (IOException ex) {
            MessageLog.traceError(this.getClass(),
                    "Send failed for OsaLicSetFingerPrintReq", ex);
        }
    }
    
}
