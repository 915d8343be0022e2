/*
 * Marks a generic request as a create by passing a fixed number to its base class.
 */
package se.elnolia.cello.maofro.proxy;

public class FroMaoGenericCreateReq extends FroMaoGenericReq
{

  /**
   * Constructor.
   */
  public FroMaoGenericCreateReq()
  {
    super(721041);
  }

}
