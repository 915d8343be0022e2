package se.elnolia.cello.maofro.proxy;

import java.util.Iterator;

/**
 * An abstract interface definition of a name/value dictionary that maintains the
 * tags related to CPG-I.
 * <p>
 *
 */
public interface TagNameDictionary
{
    /**
     * Translates a CPG-I-specific key to a tag domain-specific value.
     *
     * 
     * @param key the key, e.g. a Consumer-specific name of a parameter
     * @return the maofro tag representation of the argument name
     * @throws KeyNotFoundException thrown when a key is not found
     * @throws InvalidTagFormatException  thrown when the value does not represent a maofro tag
     */
    public int lookupTag(String key) throws KeyNotFoundException, InvalidTagFormatException;

    /**
     * Translates a tag domain-specific value to a CPG-I-specific key. 
     *
     * 
     * @param tag the tag to translate to a name
     * @return the name corresponding to the specified tag
     * @throws ValueNotFoundException thrown when a key cannot be found for the specified tag
     */
    public String lookupName(int tag) throws ValueNotFoundException;

    /**
     * Find the corresponding value for a key of this dictionary.
     *
     * 
     * @param key the CPG-I-specific name of the parameter to lookup
     * @return the value given the name of the parameter
     * @throws KeyNotFoundException thrown when a key cannot be found in the dictionary
     */
    public String lookupValue(String key) throws KeyNotFoundException;
    
    /**
     * Find a key, given a value.
     *
     * 
     * @param value the value that the key maps to
     * @return the key matching the specified value
     * @throws ValueNotFoundException thrown when a value cannot be found in the dictionary
     */
    public String lookupKey(String value) throws ValueNotFoundException;
    
    
    /**
     * Returns an iterator over the keys in this tag dictionary. The
     * order is up to the concrete dictionary implementation.
     * 
     * @return an iterator over the keys
     */
    public Iterator keys();
}
