package se.elnolia.cello.maofro.proxy;

import java.util.Collection;

import se.elnolia.cello.transaction.Coordinator;

/**
 * This is the signal class for the signal <code>MaoFroGenericGetPmReq</code>
 * <p>
 */
public class MaoFroGenericGetPmReq extends MaoFroGenericReq {
  /**
   * The signal number for the signal <code>MaoFroGenericGetPmReq</code>.
   */
  private static final int SIGNO = 0xb0075;

  /**
   * Constructs a <code>MaoFroGenericGetPmReq</code> signal.
   */
  public MaoFroGenericGetPmReq(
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
   * Constructs a <code>MaoFroGenericGetPmReq</code> signal.
   */
  public MaoFroGenericGetPmReq(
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
