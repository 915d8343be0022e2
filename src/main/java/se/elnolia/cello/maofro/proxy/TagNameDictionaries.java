/*
 * Builds tag name dictionaries from resource bundles by loading every entry of the common tags
 * bundle first and then copying the given bundle's entries over them. get caches each result in a
 * static map keyed by the bundle, so later calls with an equal bundle reuse it, while create
 * always builds a fresh one. getDefault lazily builds a dictionary holding only the common
 * entries.
 */
package se.elnolia.cello.maofro.proxy;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * <code>TagNameDictionaries</code> A place to cache tag name dictionaries based on
 * resource bundles.
 * 
 * <p>
 *
 */
public class TagNameDictionaries
{
    private static TagNameDictionary defaultDictionary = null;
    
    /**
     * Lookups depend on the bundle's equals and hashCode.
     */
    private static Map dictionaries = new HashMap();

    public static TagNameDictionary get( ResourceBundle resourceBundle )
    {
        if (!dictionaries.containsKey(resourceBundle))
        {
            dictionaries.put(resourceBundle, create(resourceBundle));
        }
        return (TagNameDictionary) dictionaries.get(resourceBundle);
    }

    /**
     * Creates a dictionary holding the default tags, extended or overridden by the given bundle.
     */
    public static TagNameDictionary create(ResourceBundle resourceBundle)
    {
        Properties props = createDefaultProperties();
        // Copying after the defaults lets a key present in both bundles take the given bundle's
        // value.
        copy(resourceBundle, props);
        return new PropertiesTagNameDictionary(props);
    }

    public static TagNameDictionary getDefault()
    {
        if (defaultDictionary == null)
        {
            Properties props = createDefaultProperties();
            defaultDictionary = new PropertiesTagNameDictionary(props);
        } 
        return defaultDictionary;
    }
    
    private static Properties createDefaultProperties()
    {
        // The bundle base name comes from the loaded class's name, so a missing class surfaces as
        // NoClassDefFoundError.
        ResourceBundle defaultBundle = ResourceBundle.getBundle(loadClass("se.elnolia.cello.maofro.proxy.MaoFroCommonTags").getName());
        Properties props = new Properties();
        copy(defaultBundle, props);
        return props;
    }

    private static void copy(ResourceBundle resourceBundle, Properties props)
    {
        for (Enumeration keys = resourceBundle.getKeys(); keys.hasMoreElements();)
        {
            String key = (String) keys.nextElement();
            // getString throws ClassCastException if a bundle value is not a String.
            props.setProperty(key, resourceBundle.getString(key));
        }
    }

    private static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        } catch (ClassNotFoundException e)
        {
            // The checked exception becomes the cause of an unchecked Error, so callers need not
            // declare it.
            throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(e);
        }
    }
}
