package se.elnolia.cello.maofro.proxy;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

/**
 * Implementation of a tag name dictionary based on a properties object.
 * <p>
 */
public class PropertiesTagNameDictionary implements TagNameDictionary {

	/**
	 * The internal properties of this dictionary.
	 */
	private Properties properties;

	/**
	 * Constructs a <code>PropertiesTagNameDictionary</code> with the given
	 * properties. The properties are used internally, i.e. any changes to the properties
     * will be reflected in the dictionary.
	 * @param properties the properties that will be used by the dictionary
	 */
	public PropertiesTagNameDictionary(Properties properties) {
		this.properties = properties;
	}

	/**
	 * Find the corresponding value for a key of this dictionary.
	 * @param key the key to find
	 * @return the value corresponding to the specified key
	 * @throws KeyNotFoundException if the specified key is not present
	 * in the dictionary.
	 */
	public String lookupValue(String key)
		throws KeyNotFoundException {

		String value = properties.getProperty(key);

		if (value == null) {
			throw new KeyNotFoundException(key);
		}

		return value;
	}

	/**
	 * Find a key, given a value.
	 * @param value the value that the key maps to
	 * @return the first key found which maps to the value.
	 * @throws ValueNotFoundException if the specified value is not present
	 * in the dictionary.
	 */
	public String lookupKey(String value) throws ValueNotFoundException
	{
		String ret = null;
		Enumeration names = properties.propertyNames();
		while (names.hasMoreElements())
		{
			String name = (String)names.nextElement();
			if (value.equals(properties.getProperty(name)))
			{
				ret = name;
				break;
			}
		}
		if (ret == null) { throw new ValueNotFoundException(value); }
		return ret;
	}

	/**
	 * Translates a CPG-I-specific key to a tag.
	 * 
	 * @param key the key to find
	 * @return the tag corresponding to the specified key
	 * @throws KeyNotFoundException if the specified key is not present
	 * in the dictionary.
	 * @throws InvalidTagFormatException if the value connected to the key
     * is not an int
	 */
	public int lookupTag(String key) throws KeyNotFoundException, InvalidTagFormatException {

		String value = this.lookupValue(key);

		int ret = 0;

		try {
			ret = Integer.parseInt(value);
		} catch (NumberFormatException e) {
			throw new InvalidTagFormatException(key, value);
		}

		return ret;
	}

	/**
	 * Translates a tag to a CPG-I-specific name. 
	 * In this implementation, we allow this function to call lookupKey(...)
	 * to translate the parameters.
	 * @param tag the parameter tag to translate to a name
	 * @return the name corresponding to the specified tag
	 * @throws ValueNotFoundException thrown if the value cannot be found in the dictionary
	 */
	public String lookupName(int tag) throws ValueNotFoundException
	{
		return this.lookupKey(String.valueOf(tag));
	}

	/**
	 * Returns an iterator over the keys in this tag dictionary. The
	 * keys are copied when this method is called, so later changes to
     * the properties are not reflected by the iterator.
	 * 
	 * @return an iterator that iterates over all keys found in this dictionary
	 */
	public Iterator keys()
	{
		List keyList = new ArrayList();
		Enumeration namesEnumeration = properties.propertyNames();
		while (namesEnumeration.hasMoreElements())
		{
			keyList.add(namesEnumeration.nextElement());
		}
		
		return keyList.iterator();
	}
}
