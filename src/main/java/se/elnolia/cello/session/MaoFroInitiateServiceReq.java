/*
 * Serializes the MAO_FRO_INITIATE_SERVICE_REQ signal from values fixed at construction: revision,
 * FRO type, management interface type and a list of attribute entries. initSend writes four U32
 * headers and then each entry in the same tag, type, state, value layout the confirm signal
 * parses, with character bytes after string entries. initReceive reads nothing, so an instance
 * carries no data from a received signal.
 */
package se.elnolia.cello.session;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * Class which represent a
 * signal MAO_FRO_INITIATE_SERVICE_REQ
 */
public class MaoFroInitiateServiceReq extends UnlinkedSignal {
	private int signalRevision;
	private int froType;
	private int mgmtIfType;
	private MaoFroAttributeStruct[] attributes;
	private static final int SIGNO = 720929;
	
	
	public MaoFroInitiateServiceReq(int signalRevision, int froType, int mgmtIfType, MaoFroAttributeStruct[] atgAttr) {
		super(SIGNO);
		this.signalRevision = signalRevision;
		this.froType = froType;
		this.mgmtIfType = mgmtIfType;
		this.attributes = atgAttr;
	}
	
	/**
	 * Returns the same number passed to the base constructor.
	 */
	public int getSignalNumber() {
		return SIGNO;
	}

	
    public MaoFroAttributeStruct[] getAttributes() {
    	return this.attributes;
    }

    public void initReceive() {
    }

    public void initSend() {
        SignalOutputStream out = getSignalOutputStream();
        try {
        	out.writeU32(this.signalRevision);
        	MessageLog.trace(4, this.getClass(), "Writing signalRevision: " + signalRevision);
        	
        	out.writeU32(this.froType);
            MessageLog.trace(4, this.getClass(), "Writing froType: " + froType);
            
            out.writeU32(this.mgmtIfType);
            MessageLog.trace(4, this.getClass(), "Writing mgmtIfType: " + mgmtIfType);
            
            // The count is attributes.length, so a null array throws NullPointerException here
            // after the three headers are written, and an empty array sends zero entries.
            int nAttr = this.attributes.length;
            out.writeU32(nAttr);
            MessageLog.trace(4, this.getClass(), "Writing nAttr: " + nAttr);
            
            for (int i = 0; i < nAttr; i++) {
            	out.writeU32(attributes[i].attribute);
                MessageLog.trace(4, this.getClass(), "Writing attribute tag: " + attributes[i].attribute);
                
                out.writeU16(attributes[i].type);
                MessageLog.trace(4, this.getClass(), "Writing attr type: " + attributes[i].type);
                
                out.writeU16(attributes[i].state);
                MessageLog.trace(4, this.getClass(), "Writing dummy attr state: " + attributes[i].state);
                
                out.writeU32(attributes[i].value);                
                MessageLog.trace(4, this.getClass(), "Writing value: " + attributes[i].value);
                
                // For strings value must already be the intended byte count, since it sets both
                // the written length field and the padded array size, e.g. value 8 sends eight
                // bytes whatever the string's length.
                if (attributes[i].type == MaoFroAttributeStruct.MAOFRO_STRING) {
                	out.writeU8Array(MaoFroFormatConvert.string2intArray(attributes[i].stringValue, attributes[i].value));
                    MessageLog.trace(4, this.getClass(), "Writing string value ");
				}
			}
                       
            out.flush();

        } catch (IOException e) {
            MessageLog.traceError(this.getClass(), "Not able to write signal to stream", e);
        }
    }

	public int getFroType() {
		return froType;
	}

	public int getMgmtIfType() {
		return mgmtIfType;
	}

}
