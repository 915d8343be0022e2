// Stand-in for the node platform's FRO confirm {U32 transactionId, U32 froId, U32 result}
// (outside code): written by initSend, read by initReceive.
package se.elnolia.cello.common.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

public class FroRsp9 extends UnlinkedSignal {
    protected int transactionId;
    protected int froId;
    protected int result;

    public FroRsp9(int sigNo, int result) {
        super(sigNo);
        this.result = result;
    }

    public int getFroId() {
        return froId;
    }

    public int getResult() {
        return result;
    }

    protected void initSend() {
        try {
            getSignalOutputStream().writeU32(transactionId);
            getSignalOutputStream().writeU32(froId);
            getSignalOutputStream().writeU32(result);
        } catch (IOException e) {
            MessageLog.traceError(getClass(), "Signal stream failed", e);
        }
    }

    protected void initReceive() {
        SignalInputStream in = getSignalInputStream();
        try {
            transactionId = (int) in.readU32();
            froId = (int) in.readU32();
            result = (int) in.readU32();
        } catch (IOException e) {
            MessageLog.traceError(getClass(), "Signal stream failed", e);
        }
    }
}
