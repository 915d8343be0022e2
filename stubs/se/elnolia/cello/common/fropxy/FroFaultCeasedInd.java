// Stand-in for the node platform's FRO fault-ceased indication (outside code): {U32 specificProblem}.
package se.elnolia.cello.common.fropxy;

import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

public class FroFaultCeasedInd extends UnlinkedSignal {
    private int specificProblem;

    public FroFaultCeasedInd(int sigNo) {
        super(sigNo);
    }

    public int getSpecificProblem() {
        return specificProblem;
    }

    protected void initReceive() {
        try {
            specificProblem = (int) getSignalInputStream().readU32();
        } catch (IOException e) {
            MessageLog.traceError(getClass(), "Signal stream failed", e);
        }
    }
}
