/*
 * Decodes an incoming OSE signal, found by its fixed signal number, into an array of per-object PM
 * counter structs. initReceive fills the array from the signal stream and the getter hands it out,
 * so the getter returns null until initReceive has run.
 */
package se.elnolia.cello.pmapp.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * For MAO clients to retrieve current counter values from the Pm managed objects
 */
public class MaoFroPmAgentInd extends UnlinkedSignal {

	private int noOfAttributes;

	private CelloMaoFroPmDataStruct[] pmAttrsPerFroArray;

	private static final int SIGNO = 721097;

	public MaoFroPmAgentInd() {
		super(SIGNO);
	}

	public void initReceive() {
		SignalInputStream input = getSignalInputStream();
		try {
			// The leading 32-bit word is read only to move the stream past it.
			input.readU32();
			this.noOfAttributes = (int) input.readU32();
			this.pmAttrsPerFroArray = new CelloMaoFroPmDataStruct[noOfAttributes];
			for (int index = 0; index < noOfAttributes; index++) {
				// Each struct reads its own fields from the shared stream, so the structs must be
				// built strictly in order.
				this.pmAttrsPerFroArray[index] = new CelloMaoFroPmDataStruct(
						input, this);
			}

		} catch (IOException io) {
			// A read failure leaves this and every later slot null.
			MessageLog.traceError(getClass(), "Reading failed", io);
		}
	}

	public void initSend() {
	}

	/**
	 * @return Returns the pmAttrsPerFroArray.
	 */
	public CelloMaoFroPmDataStruct[] getPmAttrsPerFroArray() {
		return pmAttrsPerFroArray;
	}

	/**
	 * @param pmAttrsPerFroArray The pmAttrsPerFroArray to set.
	 */
	void setPmAttrsPerFroArray(
			CelloMaoFroPmDataStruct[] pmAttrsPerFroArray) {
		this.pmAttrsPerFroArray = pmAttrsPerFroArray;
	}

}
