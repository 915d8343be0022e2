package se.elnolia.cello.maofro.proxy;

/**
 * Exception thrown to report when a name/tag entry has an unexpected format.
 * This will typically occur when the correct tagname dictionary is not loaded,
 * and attribute names are compared to tag strings instead of getting the
 * correct value from the dictionary.
 */
public class InvalidTagFormatException extends TagNameDictionaryException
{

  // Obsolete name of the entry which could not be found.
  private String name;

  // Tag string found in dictionary instead of name string.
  private String tagString;

  /**
   * Constructs an <code>InvalidTagFormatException</code> for the specified
   * name and tag.
   * 
   * @param name
   *          the name of the tag.
   * @param tag
   *          the tag string retrieved from the tagname dictionary in stead of
   *          name string.
   */
  public InvalidTagFormatException(String name, String tag)
  {
    super("Invalid tag format for attribute '" + name + "': " + tag);
    this.name = name;
    this.tagString = tag;
  }

  /**
   * The name of the obsolete part of the dictionary.
   * 
   * @return The name which was not found.
   */
  public String getName()
  {
    return name;
  }

  /**
   * The tag which was mistakenly retrieved from the tagname dictionary.
   * 
   * @return The tag string retrieved from the dictionary.
   */
  public String getTagString()
  {
    return tagString;
  }
}
