package se.elnolia.cello.maofro.proxy;

import enea.ose.io.SignalOutputStream;

import java.io.IOException;
import java.util.Collection;

import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Coordinator;

public class MaoFroGenericActionReq extends MaoFroGenericReq
{

  private int actionType;

  private static final int SIGNO = 721015;

  /**
   * MaoFro genericAction Request.
   * 
   * @param signalno
   *          signalno
   * @param coordinator
   *          coordinator
   * @param destination
   *          destination
   * @param actionType
   *          actionType
   * @param td
   *          tagname dictionary
   * @param params
   *          parameters
   */
  protected MaoFroGenericActionReq(int signalno, Coordinator coordinator,
      SignalDestination destination, int actionType, TagNameDictionary td,
      Collection params)
  {
    super(signalno, coordinator, destination, td, params);
    this.actionType = actionType;
  }

  /**
   * MaoFro generic Action Request.
   * 
   * @param coordinator
   *          coordinator
   * @param destination
   *          destination
   * @param actionType
   *          actionType
   * @param td
   *          tagname dictionary
   * @param params
   *          parameters
   */
  public MaoFroGenericActionReq(Coordinator coordinator,
      SignalDestination destination, int actionType, TagNameDictionary td,
      Collection params)
  {
    this(SIGNO, coordinator, destination, actionType, td, params);
  }

  public void writeHeader(SignalOutputStream sos) throws IOException
  {
    sos.writeU32(getTransactionId());
    sos.writeU32(getDestination().froId);
    sos.writeU32(getDestination().clientId);
    sos.writeU32(getDestination().froType);
    sos.writeU32(actionType);
    MessageLog.trace(4, this.getClass(),
        "Writing transactionId: " + getTransactionId());
    MessageLog.trace(4, this.getClass(),
        "Writing froId: " + getDestination().froId);
    MessageLog.trace(4, this.getClass(),
        "Writing clientId: " + getDestination().clientId);
    MessageLog.trace(4, this.getClass(),
        "Writing froType: " + getDestination().froType);
    MessageLog.trace(4, this.getClass(),
        "Writing actionType: " + actionType);
  }
}
