package se.elnolia.cello.maofro.proxy;

public class FroMaoGenericCreateCfm extends FroMaoGenericCfm
{

  /**
   * Constructor.
   * 
   * @param td
   *          The tagname dictionary.
   */
  public FroMaoGenericCreateCfm(TagNameDictionary td)
  {
    super(721042, td);
  }

}
