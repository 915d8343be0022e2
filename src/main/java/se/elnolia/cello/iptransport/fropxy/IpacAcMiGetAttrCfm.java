/*
 * Incoming confirm for the get-attribute request. initReceive decodes the payload into fields, and
 * callers read them through the getters. The stream is read in a fixed order: transaction id, FRO
 * id, result and IP version, then the minimum and maximum address arrays of
 * IPAC_ACMI_ADDRESS_LENGTH elements each, and last the not-used and total address counts.
 */
package se.elnolia.cello.iptransport.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

public class IpacAcMiGetAttrCfm extends UnlinkedSignal {

    private static final int SIGNO = IpTransportSigNo.IPAC_ACMI3_GET_ACFRO_ATTRIBUTE_CFM;

    private int froId;
    private int transactionId;
    /**
     * Compare this value against the IPAC_ACMI_* codes in IpacAcMiProxy, whose getResultMsg turns
     * it into a name.
     */
    private int result;  
    private int ipVersion;
    /**
     * Preallocated, so getNetworkAddress never returns null; initReceive replaces both arrays with
     * the ones it reads.
     */
    private IpacAcMiNetworkAddress networkAddress = new IpacAcMiNetworkAddress();
    private int noOfNotUsedAddresses;
    private int totNoOfAddresses;

    
    public IpacAcMiGetAttrCfm(){
	super(SIGNO);
    }

    public int getSignalNumber(){
	return SIGNO;
    }
    
    public int getFroId(){
	return froId;
    }

    public int getResult(){
	return result;
    }

    public IpacAcMiNetworkAddress getNetworkAddress() {
	return networkAddress;
    }

    public int getNoOfNotUsedAddresses() {
	return noOfNotUsedAddresses;
    }

    public int getTotNoOfAddresses() {
	return totNoOfAddresses;
    }
    
    public void initReceive() {
	SignalInputStream stream = getSignalInputStream();
	try {
	    // Each readU32 result is narrowed by an int cast, so values of 2^31 or more come out
	    // negative.
	    transactionId = (int)stream.readU32();
	    froId = (int)stream.readU32();
	    result = (int)stream.readU32();
	    ipVersion = (int)stream.readU32();
	    networkAddress.minIpAddress = stream.readU8Array(IpacAcMiNetworkAddress.IPAC_ACMI_ADDRESS_LENGTH);
	    networkAddress.maxIpAddress = stream.readU8Array(IpacAcMiNetworkAddress.IPAC_ACMI_ADDRESS_LENGTH);	    
	    noOfNotUsedAddresses = (int) stream.readU32();
	    totNoOfAddresses = (int) stream.readU32();

	    MessageLog.trace(4,
			     getClass(),
			     "Read - transactionId: "+
			     transactionId+
			     " Read - froId: "+
			     froId+
			     "Read - result: "+
			     result+
			     "Read - ipVersion: "+
			     ipVersion+
			     "Read - noOfNotUsedAddresses: "+
			     noOfNotUsedAddresses+
			     "Read - totNoOfAddresses: "+
			     totNoOfAddresses );
			  	    
	} catch (IOException e) {
	    // On a read error only a trace is logged, and fields not yet read keep their earlier
	    // values (zero or the preallocated arrays).
	    MessageLog.traceError(getClass(),
				  "Not able to read signal from stream",
				  e);
	}
    }

    public void initSend() {
    }
}
