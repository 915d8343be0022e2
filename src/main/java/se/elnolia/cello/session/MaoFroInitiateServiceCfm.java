/*
 * Builds and parses the MAO_FRO_INITIATE_SERVICE_CFM signal: a revision, a result and a counted
 * list of attribute entries. initSend serializes the fields set by the full constructor, while
 * initReceive fills an instance made by the no-argument constructor from the incoming stream. Both
 * use one layout: three U32 headers, then per entry a U32 tag, U16 type, U16 state and U32 value,
 * followed by value character bytes for string entries. Stream errors are logged and swallowed, so
 * callers get no exception.
 */
package se.elnolia.cello.session;

import enea.ose.io.SignalInputStream;
import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * Class which represent a
 * signal MAO_FRO_INITIATE_SERVICE_CFM
 */
public class MaoFroInitiateServiceCfm extends UnlinkedSignal {
	private int signalRevision;
	private int result;
	private int nValues;
	private MaoFroAttributeStruct[] attributes;	
	/**
	 * Signal number that both constructors hand to UnlinkedSignal.
	 */
	private static final int SIGNO = 720930;
	
	/**
	 * Leaves the numbers zero and attributes null until initReceive reads them.
	 */
	public MaoFroInitiateServiceCfm() {
		super(SIGNO);
	}

	public MaoFroInitiateServiceCfm(int signalRevision, int result, int nValues,
			MaoFroAttributeStruct[] attributes) {
		super(SIGNO);
		this.signalRevision = signalRevision;
		this.result = result;
		this.nValues = nValues;
		this.attributes = attributes;
	}
	
	public int getResult() {
		return result;
	}
	
	public int getSignalRevision() {
		return signalRevision;
	}
	
	public int getNumberOfValues() {
		return nValues;
	}
	
    public void initSend() {
        SignalOutputStream out = getSignalOutputStream();
        try {
        	out.writeU32(this.signalRevision);
        	MessageLog.trace(4, this.getClass(), "Writing signalRevision: " + signalRevision);
        	
        	out.writeU32(this.result);
            MessageLog.trace(4, this.getClass(), "Writing result: " + result);
            
            // The count comes from nValues, not attributes.length, so attributes must hold at
            // least nValues entries or the loop throws ArrayIndexOutOfBoundsException.
            int nAttr = nValues;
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
                
                // For strings value is the byte count: the string is cut or zero-padded to that
                // length, e.g. "ab" with value 4 goes out as 97, 98, 0, 0.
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
    
    public MaoFroAttributeStruct[] getAttributes() {
    	return this.attributes;
    }
    
    public void initReceive() {
    	SignalInputStream in = getSignalInputStream();
        try {        	
            this.signalRevision = (int)in.readU32();
            this.result = (int)in.readU32();
            this.nValues = (int) in.readU32();
            // A fresh array replaces any earlier one; if an IOException stops reading, later slots
            // stay null and the fields keep what was read so far.
            attributes = new MaoFroAttributeStruct[nValues];

            for (int i = 0; i < nValues; i++) {
            	MaoFroAttributeStruct a = new MaoFroAttributeStruct();
				a.attribute = (int)in.readU32();
				a.type = in.readU16();
				a.state = in.readU16();
				a.value = (int)in.readU32();
				// String bytes are read only for MAOFRO_STRING entries, mirroring initSend, so the
				// next entry's tag starts right after them; other types carry their data in value
				// alone.
				if (a.type == MaoFroAttributeStruct.MAOFRO_STRING) {
					// Zero bytes end the string, so value 4 with bytes 97, 98, 0, 0 yields "ab".
					a.stringValue = MaoFroFormatConvert.intArray2String(in.readU8Array(a.value));
				}
            	attributes[i] = a;
                
                MessageLog.trace(4, this.getClass(), " attribute: " + attributes[i].attribute);
                MessageLog.trace(4, this.getClass(), " type: " + attributes[i].type);
                MessageLog.trace(4, this.getClass(), " state: " + attributes[i].state);
                MessageLog.trace(4, this.getClass(), " value: " + attributes[i].value);
                MessageLog.trace(4, this.getClass(), " stringValue: " + attributes[i].stringValue);
			}
        } catch (IOException e) {
        	MessageLog.traceError(this.getClass(), "Not able to read signal from stream", e);
        }
    }
}
