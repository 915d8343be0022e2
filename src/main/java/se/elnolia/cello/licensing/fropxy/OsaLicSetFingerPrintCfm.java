/*
 * Holds one integer result carried by an OSE signal. The no-argument constructor is for receiving:
 * initReceive then fills result from a single unsigned 32-bit field. The other constructor sets
 * result directly, and initSend writes nothing.
 */
package se.elnolia.cello.licensing.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

public class OsaLicSetFingerPrintCfm extends UnlinkedSignal {

    private static int SIGNO = 0x10add;

    /**
     * Stays zero until the int constructor or a successful initReceive sets it.
     */
    private int result;

    //______________________________________________________________________
    public int getSignalNumber() {
        return SIGNO;
    }

    /*
    * Constructor used for receiving signal
    */
    //______________________________________________________________________
    public OsaLicSetFingerPrintCfm() {
        super(SIGNO);
    }

   //______________________________________________________________________
    public int getResult() {
        return result;
    }
    
    //______________________________________________________________________
    public OsaLicSetFingerPrintCfm(int result) {
        super(SIGNO);
        this.result = result;
    }

    //______________________________________________________________________
    public void initReceive() {
        SignalInputStream sis = getSignalInputStream();
        try {
        	// On IOException the error is only logged, so result keeps its prior value, which is
        	// zero after the no-argument constructor.
        	result = (int) (sis.readU32());
        } catch (IOException ex) {
            MessageLog.traceError(this.getClass(),
                    "Receive failed for OsaLicSetFingerPrintCfm", ex);
        }
    }

    //______________________________________________________________________
    public void initSend() {
    }
}
