// Stand-in for the node platform's second-generation FRO fault indication (outside code): the
// layout of FroFaultInd.
package se.elnolia.cello.common.fropxy;

public class FroFaultInd2 extends FroFaultInd {
    public FroFaultInd2(int sigNo) {
        super(sigNo);
    }
}
