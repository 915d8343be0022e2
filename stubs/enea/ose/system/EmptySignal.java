// Stand-in for OSE's Java signal without data (outside code, enea.ose.system).
package enea.ose.system;

public class EmptySignal extends UnlinkedSignal {
    public EmptySignal(int sigNo) {
        super(sigNo);
    }
}
