/*
 * Decodes a revocation status confirmation signal. On receive it reads a 32-bit result, then a
 * byte count and that many bytes as an error message, and exposes both through protected getters.
 * Sending writes no payload.
 */
package se.elnolia.cello.pkimgmt.proxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

public class CppPkijiGetRevocStatusCfm extends UnlinkedSignal {
    private int result = 0;

    private String errMsg = "";

    public CppPkijiGetRevocStatusCfm() {
        super(CppPkijiSigNo.CPPSEC_PKIJI_GET_REVOC_STATUS_CFM);
    }

    protected void initReceive() {

        SignalInputStream sis = this.getSignalInputStream();

        try {

            result = (int) sis.readU32();

            int noBytes = (int) sis.readU32();

            int[] errMsgAsInt = sis.readU8Array(noBytes);

            // the terminating zero is appended before the loop stops
            for (int i = 0; i < noBytes; i++) {
                // Each byte maps to the char with the same code, so bytes 79, 75, 0 give "OK"
                // followed by a zero char.
                errMsg = errMsg + (char) errMsgAsInt[i];

                if (errMsgAsInt[i] == 0) {
                    break;
                }
            }

        } catch (IOException ex) {
            // This replaces any result already read, while errMsg keeps whatever characters were
            // appended before the failure.
            result = PkimgmtProxy.CPPSEC_PKIJI_INTERNAL_ERR;
            ex.printStackTrace();
            MessageLog.info(this.getClass(), "IOException: " + ex);
        }
    }

    protected void initSend() {
    }

    protected int getResult() {
        return result;
    }

    protected String getErrMsg() {
        return errMsg;
    }

}
