// Stand-in for the node platform's FRO fault indication (outside code): {U32 specificProblem,
// U32 secondary (0/1), U32 n, n x U32 eventId, U32 m, m x (string name, string value)}.
package se.elnolia.cello.common.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.faultmanagement.AdditionalInfo;
import se.elnolia.cello.support.debug.MessageLog;

public class FroFaultInd extends UnlinkedSignal {
    private int specificProblem;
    private boolean secondary;
    private int[] eventId;
    private AdditionalInfo[] additionalInfo;

    public FroFaultInd(int sigNo) {
        super(sigNo);
    }

    public int getSpecificProblem() {
        return specificProblem;
    }

    public boolean isSecondary() {
        return secondary;
    }

    public int[] getEventId() {
        return eventId;
    }

    public AdditionalInfo[] getAdditionalInfo() {
        return additionalInfo;
    }

    protected void initReceive() {
        SignalInputStream in = getSignalInputStream();
        try {
            specificProblem = (int) in.readU32();
            secondary = in.readU32() != 0;
            eventId = in.readS32Array((int) in.readU32());
            additionalInfo = new AdditionalInfo[(int) in.readU32()];
            for (int i = 0; i < additionalInfo.length; i++) {
                additionalInfo[i] = new AdditionalInfo(in.readString(), in.readString());
            }
        } catch (IOException e) {
            MessageLog.traceError(getClass(), "Signal stream failed", e);
        }
    }
}
