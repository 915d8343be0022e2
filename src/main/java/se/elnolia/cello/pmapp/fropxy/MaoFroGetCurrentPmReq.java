/*
 * Builds an outgoing OSE signal that asks for current PM counter values for a list of FRO ids of
 * one FRO type. initSend writes the client id, the FRO type, the id count, then one
 * CelloMaoFroPmDataStruct per id. initReceive does nothing, so the signal is only sent. Write
 * errors are traced rather than thrown.
 */
package se.elnolia.cello.pmapp.fropxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * For MAO clients to retrieve current counter values from the Pm managed objects
 */
public class MaoFroGetCurrentPmReq extends UnlinkedSignal {

	private int clientId;

	private int froType;

	private int[] froIdList;

    private static final int SIGNO = 721093;

	public MaoFroGetCurrentPmReq(int aClientId, int aFroType,
			int[] aFroIdList) {
		super(SIGNO);
		clientId = aClientId;
		froType = aFroType;
		froIdList = aFroIdList;
	}

	public void initReceive() {
		// Not used
	}

	public void initSend() {
		SignalOutputStream os = getSignalOutputStream();
		try {
			os.writeU32(clientId);
			os.writeU32(froType);
			// The count goes ahead of the entries so the receiver knows how many structs follow;
			// an empty list sends 0 and no structs.
			os.writeU32(froIdList.length);
			for (int index = 0; index < froIdList.length; index++) {
				new CelloMaoFroPmDataStruct(froType,
						froIdList[index]).send(os);
			}
			os.flush();
		} catch (IOException ioex) {
			MessageLog.traceError(getClass(),
					"Not able to write signal to stream", ioex);
		}
	}

}
