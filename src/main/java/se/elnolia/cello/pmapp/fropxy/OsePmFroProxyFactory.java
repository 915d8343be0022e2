package se.elnolia.cello.pmapp.fropxy;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.ResourceBundle;

import se.elnolia.cello.maofro.proxy.TagNameDictionaryException;

/**
 * This class is used to handle retrieval of the appropriate {@link
 * GenericPmFroProxy} instance for a certain MO. The MO should be a "Pm MO".
 */
public class OsePmFroProxyFactory implements GenericPmFroProxyFactory {
	private Map proxyMap = new HashMap();

	private static GenericPmFroProxyFactory instance = null;

	public static GenericPmFroProxyFactory getInstance() {
		if (instance == null) {
			instance = new OsePmFroProxyFactory();
		}
		return instance;
	}

	/**
	 * Creates and caches the specified GenericPmFroProxy instance.
	 */
	public synchronized GenericPmFroProxy create(String dictionaryBundleName)
			throws TagNameDictionaryException {
		PmFroProxy newProxy = null;

		if (proxyMap.containsKey(dictionaryBundleName)) {
			newProxy = (PmFroProxy) proxyMap
					.get(dictionaryBundleName);
		} else {
			newProxy = new PmFroProxy(PmDictionaries
					.get(ResourceBundle
							.getBundle(dictionaryBundleName)));

			checkProxy(newProxy);

			proxyMap.put(dictionaryBundleName, newProxy);
		}
		return newProxy;
	}

	private void checkProxy(GenericPmFroProxy newProxy) {
		GenericPmFroProxy existingProxy = lookupByFroType(newProxy
				.getFroType());

		if (existingProxy == null) {
			String[] moTypes = newProxy.getMoTypes();

			for (int i = 0; i < moTypes.length; i++) {
				existingProxy = lookupByMoType(moTypes[i]);

				if (existingProxy != null) {
					throw new RuntimeException(
							"The new pm fro proxy: "
									+ newProxy
									+ " overlaps with respect to mo type with"
									+ " another already created pm fro proxy: "
									+ existingProxy + " !");
				}
			}
		} else {
			throw new RuntimeException(
					"The new pm fro proxy: "
							+ newProxy
							+ " overlaps with respect to fro type with"
							+ " another already created pm fro proxy: "
							+ existingProxy + " !");
		}
	}

	/**
	 * Returns the GenericPmFroProxy instance for the specified MO type.
	 * 
	 * @param moType
	 *            is a String of characters describing a MO type
	 * @return null if no appropriate GenericPmFroProxy exists
	 */
	public GenericPmFroProxy lookupByMoType(String moType) {

		// iterate through to find a matching type
		for (Iterator iter = proxyMap.entrySet().iterator(); iter.hasNext();) {
			Map.Entry element = (Map.Entry) iter.next();
			if (((PmFroProxy) element.getValue())
					.supportsMoType(moType)) {
				return (PmFroProxy) element.getValue();
			}
		}
		return null;
	}

	/**
	 * Support method to get a proper description when printing
	 */
	public String toString() {
		final StringBuffer sb = new StringBuffer();
		sb.append(getClass().getName());
		sb.append(" No of created pm fro proxies: ").append(
				proxyMap.size());
		return sb.toString();
	}

	/**
	 * Returns the GenericPmFroProxy instance for the specified MO
	 * Distinguished Name.
	 * 
	 * @param distinguishedName
	 *            is the Distinguished Name of a MO
	 * @return null if no appropriate GenericPmFroProxy exists
	 */
	public GenericPmFroProxy lookupByDistinguishedName(
			String distinguishedName) {
		return lookupByMoType(Mo2FroIdTranslator
				.extractMoTypeFromDistinguishedName(distinguishedName));
	}

	/**
	 * Returns the GenericPmFroProxy instance for the specified FRO type.
	 * 
	 * @return null if no appropriate GenericPmFroProxy exists
	 */
	public GenericPmFroProxy lookupByFroType(int froType) {

		// iterate through to find a matching type
		for (Iterator iter = proxyMap.entrySet().iterator(); iter.hasNext();) {
			Map.Entry element = (Map.Entry) iter.next();
			final GenericPmFroProxy tmpProxy = (GenericPmFroProxy) element
					.getValue();
			if (tmpProxy.getFroType() == froType) {
				return tmpProxy;
			}
		}

		return null;
	}

}
