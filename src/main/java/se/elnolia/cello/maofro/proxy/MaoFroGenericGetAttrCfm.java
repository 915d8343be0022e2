package se.elnolia.cello.maofro.proxy;

/**
 * This is the signal class for the signal <code>MaoFroGenericGetAttrCfm</code>
 * <p>
 */
public class MaoFroGenericGetAttrCfm extends MaoFroGenericCfm {
  /**
   * The signal number for the signal <code>MaoFroGenericGetAttrCfm</code>.
   */
  private static final int SIGNO = 0xb0066;

  /**
   * Constructs a <code>MaoFroGenericGetAttrCfm</code> signal.
   */
  public MaoFroGenericGetAttrCfm() {
    super(SIGNO);
  }
}
