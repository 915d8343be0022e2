// Stand-in for the node platform's FRO confirm starting with {U32 result} (outside code);
// subclasses read their further fields in their own initReceive.
package se.elnolia.cello.common.fropxy;

import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

public class FroRsp10 extends UnlinkedSignal {
    protected int result;

    public FroRsp10(int sigNo, int result) {
        super(sigNo);
        this.result = result;
    }

    public int getResult() {
        return result;
    }

    protected void initSend() {
        try {
            getSignalOutputStream().writeU32(result);
        } catch (IOException e) {
            MessageLog.traceError(getClass(), "Signal stream failed", e);
        }
    }

    protected void initReceive() {
        try {
            result = (int) getSignalInputStream().readU32();
        } catch (IOException e) {
            MessageLog.traceError(getClass(), "Signal stream failed", e);
        }
    }
}
