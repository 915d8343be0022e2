// Stand-in for the node platform's request signal with two U32 fields (outside code), e.g.
// {transactionId, froId}: written by initSend, read back by initReceive.
package se.elnolia.cello.common.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

public class FroReqU32U32 extends UnlinkedSignal {
    protected int first;
    protected int second;

    public FroReqU32U32(int sigNo, int first, int second) {
        super(sigNo);
        this.first = first;
        this.second = second;
    }

    protected void initSend() {
        try {
            getSignalOutputStream().writeU32(first);
            getSignalOutputStream().writeU32(second);
        } catch (IOException e) {
            MessageLog.traceError(getClass(), "Signal stream failed", e);
        }
    }

    protected void initReceive() {
        SignalInputStream in = getSignalInputStream();
        try {
            first = (int) in.readU32();
            second = (int) in.readU32();
        } catch (IOException e) {
            MessageLog.traceError(getClass(), "Signal stream failed", e);
        }
    }
}
