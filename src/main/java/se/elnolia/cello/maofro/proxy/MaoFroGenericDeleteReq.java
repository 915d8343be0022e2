package se.elnolia.cello.maofro.proxy;

import java.util.Collection;

import se.elnolia.cello.transaction.Coordinator;

/**
 * This is the signal class for the signal <code>MaoFroGenericDeleteReq</code>
 * <p>
 */
public class MaoFroGenericDeleteReq extends MaoFroGenericReq {

  /**
   * The signal number for the signal <code>MaoFroGenericDeleteReq</code>.
   */
  private static final int SIGNO = 0xb0063;

  /**
   * Constructs a <code>MaoFroGenericDeleteReq</code> signal.
   */
  public MaoFroGenericDeleteReq(
      Coordinator coord,
      SignalDestination destination,
      TagNameDictionary dictionary) {
    this(
        coord,
        destination,
        dictionary,
        null);
  }

  /**
   * Constructs a <code>MaoFroGenericDeleteReq</code> signal.
   */
  public MaoFroGenericDeleteReq(
      Coordinator coord,
      SignalDestination destination,
      TagNameDictionary dictionary,
      Collection parameters) {
    super(
        SIGNO,
        coord,
        destination,
        dictionary,
        parameters);
  }

}
