// Stand-in for OSE's attach signal (outside code, enea.ose.system): what a process that attached
// to another one receives when that one ends; its sender is the ended process. See OseProcess.
package enea.ose.system;

public class AttachSignal extends Signal implements InSignal {
    /** OSE's signal number of the attach signal. */
    public static final int SIGNO = 252;

    public AttachSignal() {
        super(SIGNO);
    }

    byte[] encode() {
        return new byte[0];
    }

    void decode(byte[] data) {
    }
}
