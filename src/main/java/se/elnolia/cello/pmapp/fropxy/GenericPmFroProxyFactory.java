package se.elnolia.cello.pmapp.fropxy;

import se.elnolia.cello.maofro.proxy.TagNameDictionaryException;

/**
 * Creates and finds the PM FRO proxies.
 */
public interface GenericPmFroProxyFactory {

	/**
	 * Creates (once) the proxy of a PM tag bundle.
	 *
	 * @param dictionaryBundleName the name of the PM tag bundle
	 * @return the proxy
	 * @throws TagNameDictionaryException if the bundle lacks a needed entry
	 */
	GenericPmFroProxy create(String dictionaryBundleName) throws TagNameDictionaryException;

	/**
	 * Three ways to find a proxy: by an MO type it reads, by a distinguished name, or by its FRO
	 * type.
	 */
	GenericPmFroProxy lookupByMoType(String moType);

	GenericPmFroProxy lookupByDistinguishedName(String distinguishedName);

	GenericPmFroProxy lookupByFroType(int froType);
}
