package se.elnolia.cello.pmapp.fropxy;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;

import se.elnolia.cello.maofro.proxy.PropertiesTagNameDictionary;
import se.elnolia.cello.maofro.proxy.TagNameDictionary;

/**
 * Caches the tag dictionaries of PM tag bundles. PM bundles have tags of their
 * own, so the common MAO-FRO tags are not added.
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
            dictionary = new PropertiesTagNameDictionary(properties);
            dictionaries.put(bundle, dictionary);
        }
        return dictionary;
    }
}
