package se.elnolia.cello.pmapp.fropxy;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;

import se.elnolia.cello.maofro.proxy.InvalidTagFormatException;
import se.elnolia.cello.maofro.proxy.KeyNotFoundException;
import se.elnolia.cello.maofro.proxy.PropertiesTagNameDictionary;
import se.elnolia.cello.maofro.proxy.TagNameDictionary;
import se.elnolia.cello.maofro.proxy.ValueNotFoundException;

/**
 * Caches the tag dictionaries of PM tag bundles. PM bundles have tags of their
 * own, so the common MAO-FRO tags are not added. An array counter's entry is
 * "index:firstTag,lastTag": its elements are sent under the tags firstTag..lastTag,
 * so its tag is firstTag and each of those tags has its name.
 */
public class PmDictionaries {

	private static Map dictionaries = new HashMap();

	/**
	 * @param bundle a PM tag bundle
	 * @return the dictionary of the bundle's entries
	 */
	public static synchronized TagNameDictionary get(ResourceBundle bundle) {
		TagNameDictionary dictionary = (TagNameDictionary) dictionaries.get(bundle);
		if (dictionary == null) {
			Properties properties = new Properties();
			for (Enumeration keys = bundle.getKeys(); keys.hasMoreElements();) {
				String key = (String) keys.nextElement();
				properties.setProperty(key, bundle.getString(key));
			}
			dictionary = new PropertiesTagNameDictionary(properties) {
				public int lookupTag(String key) throws KeyNotFoundException, InvalidTagFormatException {
					String[] range = lookupValue(key).split("[:,]");
					return range.length == 3 ? Integer.parseInt(range[1]) : super.lookupTag(key);
				}

				public String lookupName(int tag) throws ValueNotFoundException {
					for (String key : properties.stringPropertyNames()) {
						String[] range = properties.getProperty(key).split("[:,]");
						if (range.length == 3 && Integer.parseInt(range[1]) <= tag
								&& tag <= Integer.parseInt(range[2])) {
							return key;
						}
					}
					return super.lookupName(tag);
				}
			};
			dictionaries.put(bundle, dictionary);
		}
		return dictionary;
	}
}
