package se.elnolia.cello.maofro.proxy;

/**
 * This is the signal class for the signal <code>MaoFroGenericGetPmCfm</code>
 * <p>
 */
public class MaoFroGenericGetPmCfm extends MaoFroGenericCfm {
  /**
   * The signal number for the signal <code>MaoFroGenericGetPmCfm</code>.
   */
  private static final int SIGNO = 0xb0076;

  /**
   * Constructs a <code>MaoFroGenericGetPmCfm</code> signal.
   */
  public MaoFroGenericGetPmCfm() {
    super(SIGNO);
  }
}
