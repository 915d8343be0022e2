/*
 * Outgoing signal that asks for an AC FRO to be created for an address range. It carries a
 * transaction id, an IP version and the range's minimum and maximum addresses, all written by
 * initSend when the signal is sent.
 */
package se.elnolia.cello.iptransport.fropxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.support.debug.MessageLog;

public class IpacAcMiCreateReq extends UnlinkedSignal {

    private static final int SIGNO = IpTransportSigNo.IPAC_ACMI3_CREATE_ACFRO_REQ;
    private int transactionId;
    /**
     * Always sent as 1, because the constructor takes no version argument.
     */
    private int ipVersion = 1;
    private IpacAcMiNetworkAddress networkAddress;

    public int getSignalNumber(){
	return SIGNO;
    }

    /**
     * @param transactionId
     * @param networkAddress address range of the AC FRO
     */
    public IpacAcMiCreateReq(int transactionId, IpacAcMiNetworkAddress networkAddress)
        throws MoAccessException {

        super(SIGNO);
        this.transactionId = transactionId;
        this.networkAddress = networkAddress;
    }

    public void initReceive() {
    }

    /**
     * Writes the transaction id and IP version as 32-bit values, then the minimum and maximum
     * address arrays as 8-bit elements; this order is the wire layout.
     */
    public void initSend() {
	SignalOutputStream stream = getSignalOutputStream();
	try {
	    stream.writeU32(transactionId);
	    stream.writeU32(ipVersion);
	    stream.writeU8Array(networkAddress.minIpAddress);
	    stream.writeU8Array(networkAddress.maxIpAddress);

	    stream.flush();
	} catch (IOException e) {
	    MessageLog.traceError(getClass(),
				  "Not able to write signal to stream", e);
	}
    }
}
