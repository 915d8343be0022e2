package se.elnolia.cello.pmapp.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * For MAO clients to retrieve current counter values from the Pm managed objects
 */
public class MaoFroPmAgentSplitInd extends UnlinkedSignal {

	private int noOfAttributes;

	private int totalNoOfSplitSignals;

	private int splitSignalSeqNo;

	private int totalNoOfCounters;

	private CelloMaoFroPmDataStruct[] pmAttrsPerFroArray;

	private static final int SIGNO = 721103;

	public MaoFroPmAgentSplitInd() {
		super(SIGNO);
	}

	public void initReceive() {
		SignalInputStream input = getSignalInputStream();
		try {
			input.readU32();
			this.splitSignalSeqNo = (int) input.readU32();
			this.totalNoOfSplitSignals = (int) input.readU32();
			this.totalNoOfCounters = (int) input.readU32();
			this.noOfAttributes = (int) input.readU32();
			this.pmAttrsPerFroArray = new CelloMaoFroPmDataStruct[noOfAttributes];
			for (int index = 0; index < noOfAttributes; index++) {
				this.pmAttrsPerFroArray[index] = new CelloMaoFroPmDataStruct(
						input, this);
			}
		} catch (IOException io) {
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

	/**
	 * Returns the splitSignalSeqNo.
	 * @return int
	 */
	public int getSplitSignalSeqNo() {
		return splitSignalSeqNo;
	}

	/**
	 * Returns the totalNoOfSplitSignals.
	 * @return int
	 */
	public int getTotalNoOfSplitSignals() {
		return totalNoOfSplitSignals;
	}

	/**
	 * Returns the totalNoOfCounters.
	 * @return int
	 */
	public int getTotalNoOfCounters() {
		return totalNoOfCounters;
	}

}
