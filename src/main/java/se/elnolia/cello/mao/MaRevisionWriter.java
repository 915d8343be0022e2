package se.elnolia.cello.mao;

import se.elnolia.cello.aueframework.common.AueException;
import se.elnolia.cello.aueframework.common.MaDatabaseRevisionReader;
import se.elnolia.cello.aueframework.common.MaPackageRevisionReader;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.Mopplet;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.TransactionServiceImpl;

/**
 * Stores the revision of a managed area, as its upgrade package gives it, in the node's database,
 * where the upgrade converters' database revision reader finds it at the next upgrade.
 */
public class MaRevisionWriter {

	/** Transaction timeout in seconds */
	private static final int TIMEOUT = 60;

	/**
	 * Writes the revision of the managed area of a mopplet.
	 *
	 * @param mopplet the mopplet of the managed area
	 */
	public static void writeRevision(Mopplet mopplet) {
		MaPackageRevisionReader packageReader = new MaPackageRevisionReader(mopplet);
		String ldn;
		String revision;
		try {
			ldn = MaDatabaseRevisionReader.MA_REVISION_TYPE + "=" + packageReader.getProductNumber();
			revision = packageReader.getRevision();
		} catch (AueException e) {
			MessageLog.trace(3, MaRevisionWriter.class, "No revision written: " + e.getMessage());
			return;
		}
		Control control = TransactionServiceImpl.instance().getTransactionFactory().create(TIMEOUT);
		try {
			MoData moData = new MoData(ldn, MaDatabaseRevisionReader.MA_REVISION_TYPE, true, control.getCoordinator());
			moData.registerPersistentAttr(new StringAttribute(MaDatabaseRevisionReader.REVISION_ATTRIBUTE, false, revision));
			moData.handleTransaction(control.getCoordinator(), MoData.WRITE_ACCESS);
			control.getTerminator().commit();
			MessageLog.trace(3, MaRevisionWriter.class, ldn + " revision " + revision);
		} catch (Exception e) {
			control.getTerminator().rollback();
			MessageLog.traceError(MaRevisionWriter.class, "Writing " + ldn + " failed", e);
		}
	}
}
