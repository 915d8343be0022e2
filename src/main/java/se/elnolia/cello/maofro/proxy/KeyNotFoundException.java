package se.elnolia.cello.maofro.proxy;

/**
 * Exception thrown to report that a key entry could not be found in the
 * dictionary.
 */
public class KeyNotFoundException extends TagNameDictionaryException
{

  // Key entry which could not be found.
  private String key;

  /**
   * Constructs an <code>KeyNotFoundException</code> for the specified key.
   * 
   * @param key
   *          the key which could not be found.
   */
  public KeyNotFoundException(String key)
  {
    super("Key '" + key + "' not found in dictionary");
    this.key = key;
  }

  public String getKey()
  {
    return key;
  }
}
