/*
 * Decodes a FRO response signal into a SwltData record. initReceive reads five fixed-width byte
 * fields in wire order: id is 16 bytes, then name, version, date and info are 20 bytes each, and
 * each field is converted to a String. getSwlt returns null until a read succeeds, and an
 * IOException is logged, not thrown.
 */
package se.elnolia.cello.licensing.fropxy;

import enea.ose.io.SignalInputStream;

import java.io.IOException;

import se.elnolia.cello.common.fropxy.FroRsp10;
import se.elnolia.cello.common.fropxy.MaoFroFormatConvert;
import se.elnolia.cello.productinventory.SwltData;
import se.elnolia.cello.support.debug.MessageLog;

public class OsaLicSwltCfm extends FroRsp10 {

	private SwltData ewlt;

	public OsaLicSwltCfm() {
		super(0x1096f, 0);
	}

	public SwltData getSwlt() {
		return ewlt;
	}

	@Override
	public void initReceive() {
		SignalInputStream sis = getSignalInputStream();
		try {
			String id = MaoFroFormatConvert.intArray2String(sis
					.readU8Array(16));
			String name = MaoFroFormatConvert.intArray2String(sis
					.readU8Array(20));
			String version = MaoFroFormatConvert.intArray2String(sis
					.readU8Array(20));
			String date = MaoFroFormatConvert.intArray2String(sis
					.readU8Array(20));
			String info = MaoFroFormatConvert.intArray2String(sis
					.readU8Array(20));
			// The SwltData arguments are not in read order: info is passed before date and
			// version.
			ewlt = new SwltData(id, name, info, date, version);
		} catch (IOException ex) {
			MessageLog.traceError(this.getClass(),
					"Reading FRO response failed", ex);
		}
	}
}
