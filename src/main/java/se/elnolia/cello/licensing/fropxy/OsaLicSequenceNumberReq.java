/*
 * Builds an OSE signal that has no payload. The constructor registers the signal number with the
 * UnlinkedSignal base. initSend only flushes the empty output stream and logs any IOException
 * instead of throwing it, and initReceive reads nothing.
 */
package se.elnolia.cello.licensing.fropxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

public class OsaLicSequenceNumberReq extends UnlinkedSignal {

    /**
     * The constructor and getSignalNumber both use this field, so they always report the same
     * number.
     */
    private static int SIGNO = 0x10897; 

    //______________________________________________________________________
    public int getSignalNumber() {
        return SIGNO;
    }

   //______________________________________________________________________
    public OsaLicSequenceNumberReq() {
        super(SIGNO);
	}

    //______________________________________________________________________
    public void initReceive() {
    }

    //______________________________________________________________________
    public void initSend() {
        SignalOutputStream sos = getSignalOutputStream();
        try {
            sos.flush();
        } catch (IOException ex) {
            MessageLog.traceError(this.getClass(),
                    "Send failed for OsaLicSequenceNumberReq", ex);
        }
    }
}
