package se.elnolia.cello.pmapp.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

/**
 * The PM data of one FRO: {U32 froType, U32 froId} in a request; in an agent
 * indication followed by U32 number of counters and per counter {U32 tag,
 * U32 number of values, the values}, each value a U32, or in the 64-bit
 * indications two U32 (high word first).
 */
public class CelloMaoFroPmDataStruct {

	private int froType;
	private int froId;
	private int[] tags = new int[0];
	private long[][] values = new long[0][];

	/**
	 * The PM data asked for in a request.
	 *
	 * @param froType the FRO type
	 * @param froId the FRO id
	 */
	public CelloMaoFroPmDataStruct(int froType, int froId) {
		this.froType = froType;
		this.froId = froId;
	}

	/**
	 * Reads the PM data of one FRO from an agent indication.
	 *
	 * @param in the stream of the indication
	 * @param indication the indication; the 64-bit forms carry 64-bit values
	 * @throws IOException if the stream ends early
	 */
	public CelloMaoFroPmDataStruct(SignalInputStream in, UnlinkedSignal indication) throws IOException {
		boolean wide = indication instanceof MaoFroPm64AgentInd || indication instanceof MaoFroPm64AgentSplitInd;
		froType = (int) in.readU32();
		froId = (int) in.readU32();
		tags = new int[(int) in.readU32()];
		values = new long[tags.length][];
		for (int i = 0; i < tags.length; i++) {
			tags[i] = (int) in.readU32();
			values[i] = new long[(int) in.readU32()];
			for (int j = 0; j < values[i].length; j++) {
				values[i][j] = wide ? (in.readU32() << 32) | in.readU32() : in.readU32();
			}
		}
	}

	/**
	 * Writes the FRO type and FRO id of a request.
	 *
	 * @param out the stream of the request
	 * @throws IOException if the stream fails
	 */
	public void send(SignalOutputStream out) throws IOException {
		out.writeU32(froType);
		out.writeU32(froId);
	}

	public int getFroId() {
		return froId;
	}

	/**
	 * @return the tags of the counters
	 */
	public int[] getTags() {
		return tags;
	}

	/**
	 * @return the values of each counter (one for a scalar counter)
	 */
	public long[][] getValues() {
		return values;
	}
}
