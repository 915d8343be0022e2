/*
 * Marks a generic request as a delete, passing the base class a number distinct from the create
 * request's.
 */
package se.elnolia.cello.maofro.proxy;

public class FroMaoGenericDeleteReq extends FroMaoGenericReq
{

  /**
   * Constructor.
   */
  public FroMaoGenericDeleteReq()
  {
    super(721043);
  }
}
