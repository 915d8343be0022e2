package se.elnolia.cello.pmapp.fropxy;

import se.elnolia.cello.maofro.proxy.TagNameDictionary;

/**
 * Reads the current PM counters of the FROs of one FRO type.
 */
public interface GenericPmFroProxy {

	/**
	 * @return the FRO type of the proxy
	 */
	int getFroType();

	/**
	 * @return the MO types whose counters the proxy reads
	 */
	String[] getMoTypes();

	/**
	 * @param moType an MO type
	 * @return true if the proxy reads the counters of the MO type
	 */
	boolean supportsMoType(String moType);

	/**
	 * @return the names of the PM counters
	 */
	String[] getPmAttributeNames();

	/**
	 * Reads the current counters of a FRO.
	 *
	 * @param froId the FRO id
	 * @return the register, "name=value" entries, array values separated by spaces
	 * @throws GenericPmFroProxyException if the FRO could not be read
	 */
	String[] getCurrentPmRegister(int froId);

	/**
	 * @param names PM counter names
	 * @return their tags
	 */
	String[] translate2PmTags(String[] names);

	/**
	 * @return the tag dictionary of the proxy
	 */
	TagNameDictionary getDictionary();

	/**
	 * @return true if a session with the FRO is established
	 */
	boolean isSessionCreated();
}
