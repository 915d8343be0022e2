package se.elnolia.cello.maofro.proxy;

/**
 * <code>TagNameDictionaryException</code> is an exception class used to warn about translation
 * problems involving the key - tag translation. The class is used from internal <code>TagNameDictionary</code>
 * implementations.
 * <p>
 *
 */
public class TagNameDictionaryException extends MaoFroGenericException
{
    /**
     * Constructs a <code>TagNameDictionaryException</code> given a detail message.
     * 
     * @param message the detail message
     */
    TagNameDictionaryException(String message)
    {
        super("TagNameDictionary", message);
    }
	
	/**
	 * Constructs a <code>TagNameDictionaryException</code> given a category and the detail message.
     * 
     * @param category the category
     * @param message the detail message
     */
    protected TagNameDictionaryException(String category, String message)
    {
        super(category, message);
    }
}
