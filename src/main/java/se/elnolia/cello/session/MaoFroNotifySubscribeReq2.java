/*
 * Builds the outgoing MAO_FRO_NOTIFY_SUBSCRIBE_REQ2 signal, which carries only three U32 values
 * set at construction: revision, client id and FRO type. initSend writes and flushes them, and
 * initReceive reads nothing.
 */
package se.elnolia.cello.session;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * Class which represent a MAO_FRO_NOTIFY_SUBSCRIBE_REQ2
 * Signal
 */
public class MaoFroNotifySubscribeReq2 extends UnlinkedSignal {
	private int signalRevision;
	private int froType;
	private int clientId;
	private static final int SIGNO = 720932;
	
	public MaoFroNotifySubscribeReq2(int signalRevision, int clientId, int froType) {
		super(SIGNO);
		this.signalRevision = signalRevision;
		this.froType = froType;
		this.clientId = clientId;
	}
	
	public int getSignalNumber() {
		return SIGNO;
	}

    public void initReceive() {        
    }

    /**
     * The wire order is revision, clientId, froType, matching the constructor's parameter order
     * rather than the field declaration order; an IOException is logged and not rethrown.
     */
    public void initSend() {
        SignalOutputStream out = getSignalOutputStream();
        try {
        	out.writeU32(this.signalRevision);
        	MessageLog.trace(4, this.getClass(), "Writing signalRevision: " + signalRevision);
        	out.writeU32(this.clientId);
            MessageLog.trace(4, this.getClass(), "Writing clientId: " + this.clientId);
        	out.writeU32(this.froType);
            MessageLog.trace(4, this.getClass(), "Writing froType: " + froType);
                           
            out.flush();
        } catch (IOException e) {
            MessageLog.traceError(this.getClass(), "Not able to write signal to stream", e);
        }
    }
}
