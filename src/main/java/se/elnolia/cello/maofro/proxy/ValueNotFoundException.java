package se.elnolia.cello.maofro.proxy;

/**
 *
 * Exception thrown when a value cannot be found in a TagNameDictionary.
 */
public class ValueNotFoundException extends TagNameDictionaryException
{

    private String value;

    /**
     * 
     * Constructs a <code>ValueNotFoundException</code> given the value that was not found.
     * 
     * @param value the non-existing value
     */
    public ValueNotFoundException(String value)
    {
        super("The value '" + value + "' was not found in the dictionary");
        this.value = value;
    }

    /**
     * The value that was not found.
     */
    public String getValue()
    {
        return value;
    }
}
