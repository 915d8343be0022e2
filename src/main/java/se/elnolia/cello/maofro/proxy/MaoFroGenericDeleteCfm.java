package se.elnolia.cello.maofro.proxy;

/**
 * This is the signal class for the signal <code>MaoFroGenericDeleteCfm</code>
 * <p>
 */
public class MaoFroGenericDeleteCfm extends MaoFroGenericCfm {
  /**
   * The signal number for the signal <code>MaoFroGenericDeleteCfm</code>.
   */
  private static final int SIGNO = 0xb0064;

  /**
   * Constructs a <code>MaoFroGenericDeleteCfm</code> signal.
   */
  public MaoFroGenericDeleteCfm() {
    super(SIGNO);
  }


}
