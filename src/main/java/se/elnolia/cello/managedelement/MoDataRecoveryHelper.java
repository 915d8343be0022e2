package se.elnolia.cello.managedelement;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoData;

/**
 * Checks the MoData an MO is recovered from; broken data restarts the node (RestartNode).
 */
public class MoDataRecoveryHelper {

	private final MoData data;

	private final ManagedObject mo;

	/**
	 * @param data the recovered data
	 * @param mo the MO being recovered
	 */
	public MoDataRecoveryHelper(MoData data, ManagedObject mo) {
		this.data = data;
		this.mo = mo;
	}

	/**
	 * @throws IllegalStateException if the data is not of the revision
	 */
	public void assertMoDataRevision(int revision) {
		RestartNode.restartIfNull(data.getRevision() == revision ? data : null, "Wrong MoData revision for "
				+ mo.getLocalDistinguishedName() + ": " + data.getRevision() + ", expected " + revision);
	}

	/**
	 * @throws IllegalStateException if the data has no such attribute
	 */
	public void assertAttribute(String name) {
		RestartNode.restartIfNull(data.getAttribute(name), "Recovered attribute " + name + " missing in "
				+ mo.getLocalDistinguishedName());
	}
}
