// Stand-in for OSE's Java signal base class (outside code, enea.ose.system): a signal number and,
// once received, the sender. How signals travel between processes: see OseProcess.
package enea.ose.system;

public abstract class Signal {
    private final int sigNo;
    OseProcess sender;

    protected Signal(int sigNo) {
        this.sigNo = sigNo;
    }

    public int getSigNo() {
        return getSignalNumber();
    }

    public int getSignalNumber() {
        return sigNo;
    }

    /** The process that sent this signal (null for a signal sent without a sender). */
    public OseProcess getSender() {
        return sender;
    }

    /** The bytes that go on the wire. */
    abstract byte[] encode();

    /** Takes the received bytes. */
    abstract void decode(byte[] data);
}
