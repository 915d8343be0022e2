package se.elnolia.cello.licensing.fropxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * For details check LicensingIF services doc.
 * OSA_LIC5_CAPACITY_KEY_LIST_REQ
 * 
 */
public class OsaLic5CapacityKeyListReq extends UnlinkedSignal {

    
    private static int SIGNO = LicensingSigNo.OSA_LIC5_CAPACITY_KEY_LIST_REQ;

    /**
     * Return the signal number of the signal.
     * 
     * @return The signal number.
     */
    public int getSignalNumber() {
        return SIGNO;
    }

    /**
     * The OsaLic5CapacityKeyListReq constructor.
     */
    public OsaLic5CapacityKeyListReq() {
        super(SIGNO);
    }

    /**
     * The OsaLic5CapacityKeyListReq receive method.
     */
    public void initReceive() {
        // No implementation.
    }

    /**
     * The OsaLic5CapacityKeyListReq send method.
     */
    public void initSend() {

        SignalOutputStream out = getSignalOutputStream();

        try {

            // The signal has no payload.
            out.flush();
            
        } catch (IOException e) {
            MessageLog.traceError(this.getClass(),
                "Send failed for OsaLic5CapacityKeyListReq", e);
        }
    }

}
