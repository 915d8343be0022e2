// Stand-in for OSE's Java signal with its own byte layout (outside code, enea.ose.system).
// Sending calls initSend, which writes the signal into getSignalOutputStream(); the receiving side
// builds its class with the no-argument constructor, attaches the bytes (getSignalInputStream())
// and the sender, and calls initReceive. See OseProcess for the delivery rules.
package enea.ose.system;

import enea.ose.io.SignalInputStream;
import enea.ose.io.SignalOutputStream;

import java.io.ByteArrayInputStream;

public abstract class UnlinkedSignal extends Signal implements InSignal {
    private SignalInputStream in;
    private SignalOutputStream out;

    protected UnlinkedSignal(int sigNo) {
        super(sigNo);
    }

    protected void initSend() {
    }

    protected void initReceive() {
    }

    protected SignalInputStream getSignalInputStream() {
        return in;
    }

    protected SignalOutputStream getSignalOutputStream() {
        return out;
    }

    byte[] encode() {
        out = new SignalOutputStream();
        initSend();
        return out.toByteArray();
    }

    void decode(byte[] data) {
        in = new SignalInputStream(new ByteArrayInputStream(data));
        initReceive();
    }
}
