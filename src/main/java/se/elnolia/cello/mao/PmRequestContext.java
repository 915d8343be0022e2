package se.elnolia.cello.mao;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.pmapp.GenPmMao;

/**
 * The PM part of one get request on an MO: the PM counters read from the MO's PM FRO proxies.
 */
public interface PmRequestContext {

	/** The counter is read as an Integer. */
	int INTEGER_PM_TYPE = GenPmMao.INTEGER_PM_TYPE;

	/** The counter is read as a Long. */
	int LONG_PM_TYPE = GenPmMao.LONG_PM_TYPE;

	/** The counter is read as a long[]. */
	int LONG_ARRAY_PM_TYPE = GenPmMao.LONG_ARRAY_PM_TYPE;

	/**
	 * @param attrName the PM counter name
	 * @param pmType one of the PM type constants
	 * @return the counter value as an Integer, Long or long[]; -1 where the counter has no value
	 */
	Object getPmAttribute(String attrName, int pmType) throws MoAccessException;

	/**
	 * @return the registers of all PM proxies of the MO, "name=value" entries
	 */
	String[] getCurrentPmRegister() throws MoAccessException;

	/**
	 * @return the register entry "name=value" of the counter, "" if there is none
	 */
	String getPmAttrNameValue(String attrName) throws MoAccessException;
}
