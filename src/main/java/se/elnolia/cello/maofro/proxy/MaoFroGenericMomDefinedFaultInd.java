/*
 * The fault indication signal, number 0xb0080. It is laid out like the cease indication, plus a
 * fourth word that marks the fault primary or secondary. initReceive fills the originator and
 * alarm fields from the stream. initSend writes this object's own fields and then the parameters.
 */
package se.elnolia.cello.maofro.proxy;

import enea.ose.io.SignalInputStream;
import enea.ose.io.SignalOutputStream;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import se.elnolia.cello.maofro.framework.Parameter;
import se.elnolia.cello.support.debug.MessageLog;

/**
 * This class describes the signal <code>MaoFroGenericMomDefinedFaultInd</code>.
 */
public class MaoFroGenericMomDefinedFaultInd extends MaoFroGenericInd {
	private int alarmId;
	/**
	 * Holds 1 for primary and 0 for secondary when set here. A received value is stored as is.
	 */
	private int primaryInd;
	/**
	 * Used only by initSend. Received FRO ids and types go into the originator.
	 */
	private int froId = 0;
	private int froType = 0;
	/**
	 * Must be filled, and dictionary set, before initSend calls writeParameters.
	 */
	public Collection parameters = new Vector();
	public TagNameDictionary dictionary;
	/**
	 * The signal number for the signal <code>MaoFroGenericMomDefinedFaultInd</code>.
	 */
	private static final int SIGNO = 0xb0080;

	/**
	 * Constructs a <code>MaoFroGenericMomDefinedFaultInd</code> signal.
	 */
	public MaoFroGenericMomDefinedFaultInd() {
		super(SIGNO);
	}

	public MaoFroGenericMomDefinedFaultInd(int froId, int froType, int alarmId, boolean primary) {
		super(SIGNO);
		this.froId = froId;
		this.froType = froType;
		this.alarmId = alarmId;
		// For example, primary true is stored as 1 and false as 0.
		primaryInd = primary?1:0;
	}
	/**
	 * Returns the alarm identity of this signal.
	 */
	public int getAlarmId() {
		return alarmId;
	}

	public boolean isPrimary()
	{
	  // Any nonzero value counts as primary, so a received 2 is also primary.
	  return primaryInd != 0;
	}

	public boolean isSecondary()
	{
	  return ! isPrimary();
	}

	public void initReceive() {
		SignalInputStream ss = getSignalInputStream();
		SignalOriginator o = getOriginator();

		// Errors are logged and swallowed. If reading stops early, later fields such as primaryInd
		// keep their previous values.
		try {
			o.froId = (int) ss.readU32();
			o.froType = (int) ss.readU32();

			alarmId = (int)ss.readU32();
			primaryInd = (int)ss.readU32();
			receiveParameters(ss);
		} catch (Throwable t) {
			MessageLog.traceError(this.getClass(), "Not able to read signal from stream.", t);
		}
	}

	public void initSend() {
	    SignalOutputStream ss = getSignalOutputStream();
	   
	    try {
	      
	      // Word order: FRO id, FRO type, alarm id, primary flag, then parameters. It matches
	      // initReceive.
	      ss.writeU32(froId);
	      ss.writeU32(froType);
	      ss.writeU32(alarmId);
	      ss.writeU32(primaryInd);

	      writeParameters(ss);

	      ss.flush();
	    } 
	    catch (Throwable t) {
	      MessageLog.traceError(this.getClass(), "Unable to write signal to stream", t);
	    }
	  }

	/**
	 * The parameters are counted in one pass and written in a second, so the struct count precedes
	 * the data.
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
	
	/**
	 * The setters change only what initSend writes, and they may be called any time before it.
	 */
	public void setAlarmId(int alarmId) {
		this.alarmId = alarmId;
	}

	public void setPrimary() {
		this.primaryInd = 1;
	}

	public void setSecondary() {
		this.primaryInd = 0;
	}
}
