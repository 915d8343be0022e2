package se.elnolia.cello.maofro.proxy;

import java.util.Collection;

import se.elnolia.cello.transaction.Coordinator;

/**
 * This is the signal class for the signal <code>MaoFroGenericGetAttrReq</code>
 * <p>
 */
public class MaoFroGenericGetAttrReq extends MaoFroGenericReq {
  /**
   * The signal number for the signal <code>MaoFroGenericGetAttrReq</code>.
   */
  private static final int SIGNO = 0xb0065;

  /**
   * Constructs a <code>MaoFroGenericGetAttrReq</code> signal.
   */
  public MaoFroGenericGetAttrReq(
      Coordinator coord,
      SignalDestination destination,
      TagNameDictionary dictionary) {
    this(
        coord,
        destination,
        dictionary,
        (Collection) null);
  }

  /**
   * Constructs a <code>MaoFroGenericGetAttrReq</code> signal.
   */
  public MaoFroGenericGetAttrReq(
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
