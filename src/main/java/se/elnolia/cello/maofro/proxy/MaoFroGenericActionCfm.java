/*
 * Action confirmation that hands the number held in SIGNO to the generic confirmation base.
 */
package se.elnolia.cello.maofro.proxy;

public class MaoFroGenericActionCfm extends MaoFroGenericCfm
{

  private static final int SIGNO = 721016;

  /**
   * MaoFro generic Action Confirmation.
   */
  public MaoFroGenericActionCfm()
  {
    super(SIGNO);
  }
}
