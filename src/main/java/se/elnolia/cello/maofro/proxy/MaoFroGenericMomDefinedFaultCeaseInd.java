/*
 * The fault-cease indication signal, number 0xb0081. On receive, initReceive reads the FRO id, FRO
 * type and alarm id into the originator and this object, then the parameters. On send, initSend
 * writes the same three words from this object's own fields and then the parameters. Both
 * directions use the same word order.
 */
package se.elnolia.cello.maofro.proxy;

import enea.ose.io.SignalInputStream;
import enea.ose.io.SignalOutputStream;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import se.elnolia.cello.maofro.framework.Parameter;
import se.elnolia.cello.support.debug.MessageLog;

public class MaoFroGenericMomDefinedFaultCeaseInd extends MaoFroGenericInd {

	/**
	 * Alarm ID for the Fault.
	 */
	private int alarmId = 0;
	/**
	 * These are written only by initSend. A received signal keeps its FRO id and type in the
	 * originator, which is what getFroId and getFroType return.
	 */
	private int froId = 0;
	private int froType = 0;
	/**
	 * Both must be set before initSend, since writeParameters walks parameters and hands
	 * dictionary to the writer.
	 */
	public Collection parameters = new Vector();
	public TagNameDictionary dictionary;
	/**
	 * The signal number for the signal <code>MaoFroGenericMomDefinedFaultCeaseInd</code>.
	 */
	private static final int SIGNO = 0xb0081;

	/**
	 * Constructs a <code>MaoFroGenericMomDefinedFaultCeaseInd</code> signal.
	 */
	public MaoFroGenericMomDefinedFaultCeaseInd() {
		super(SIGNO);
	}

	/**
	 * Used to build a signal for sending; the parameters collection starts empty.
	 */
	public MaoFroGenericMomDefinedFaultCeaseInd(int froId, int froType, int alarmId) {
		super(SIGNO);
		this.alarmId=alarmId;
		this.froId = froId;
		this.froType = froType;
	}

	
	/**
	 * Returns the alarmId identifying this signal.
	 */
	public int getAlarmId() {
		return alarmId;
	}

	/**
	 * Initializes this signal for receive.
	 */
	public void initReceive() {
		SignalInputStream ss = getSignalInputStream();
		SignalOriginator o = getOriginator();

		// Any failure is only logged, so a short stream leaves the fields read so far set and the
		// rest unchanged.
		try {
			o.froId = (int) ss.readU32();
			o.froType = (int) ss.readU32();
			alarmId = (int) ss.readU32();
			receiveParameters(ss);
		} catch (Throwable t) {
			MessageLog.traceError(this.getClass(), "Not able to read signal from stream.", t);
		}
	}

	public void initSend() {
	    SignalOutputStream ss = getSignalOutputStream();
	    
	    try {
	      
	      // Word order: FRO id, FRO type, alarm id, then the parameter block. It must match
	      // initReceive.
	      ss.writeU32(froId);
	      ss.writeU32(froType);
	      ss.writeU32(alarmId);

	      writeParameters(ss);

	      ss.flush();
	    } 
	    catch (Throwable t) {
	      MessageLog.traceError(this.getClass(), "Unable to write signal to stream", t);
	    }
	  }

	/**
	 * The struct count has to come before the parameter data. So the collection is walked twice:
	 * first with a ParameterSizeCounter, then with a MaoFroGenericSignalWriter that writes each
	 * parameter using the dictionary.
	 */
	public void writeParameters(SignalOutputStream stream) throws Exception {
	    // Parameters
	    ParameterSizeCounter psc = new ParameterSizeCounter();

	    for (Iterator i = parameters.iterator(); i.hasNext();)
	    {
	      Parameter param = (Parameter) i.next();
	      param.accept(psc);
	    }

	    stream.writeU32(psc.getStructCount());

	    MaoFroGenericSignalWriter sw = new MaoFroGenericSignalWriter(stream, dictionary);

	    for (Iterator i = parameters.iterator(); i.hasNext();)
	    {
	      Parameter param = (Parameter) i.next();
	      param.accept(sw);
	    }

	  }
}
