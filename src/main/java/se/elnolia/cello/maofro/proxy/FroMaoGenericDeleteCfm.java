package se.elnolia.cello.maofro.proxy;

public class FroMaoGenericDeleteCfm extends FroMaoGenericCfm
{

  /**
   * Constructor.
   * 
   * @param td
   *          The tagname dictionary.
   */
  public FroMaoGenericDeleteCfm(TagNameDictionary td)
  {
    super(721044, td);
  }
}
