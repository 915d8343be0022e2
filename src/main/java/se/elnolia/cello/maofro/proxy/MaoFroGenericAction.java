package se.elnolia.cello.maofro.proxy;

import java.util.Collection;

import se.elnolia.cello.transaction.Coordinator;

public class MaoFroGenericAction extends MaoFroGenericActionReq
{

  final private static int SIGNO = 721011;

  /**
   * Action request.
   * 
   * @param coordinator
   *          coordinator
   * @param destination
   *          destination
   * @param actionType
   *          actionType.
   * @param td
   *          tagname dictionary
   * @param params
   *          parameters.
   */
  public MaoFroGenericAction(Coordinator coordinator,
      SignalDestination destination, int actionType, TagNameDictionary td,
      Collection params)
  {
    super(SIGNO, coordinator, destination, actionType, td, params);
  }
}
