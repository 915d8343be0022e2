package se.elnolia.cello.maofro.proxy;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.support.debug.MessageLog;

public class FroMaoRequestRouter
{

  // The request result: OK.
  public static final int RESULT_OK = 0;

  // The request result: Not OK.
  public static final int RESULT_NOT_OK = 1;

  // The request result: Unable to process.
  public static final int RESULT_UNABLE_TO_PROCESS = 2;

  // The handler registry.
  private FroMaoHandlerRegistry handlers = null;

  // The sender;
  private SignalSender sender = null;

  /**
   * Constructor.
   * 
   * @param handlers
   *          List of handlers for the different FroTypes.
   * @param sender
   *          The transaction sender class.
   */
  public FroMaoRequestRouter(FroMaoHandlerRegistry handlers, SignalSender sender)
  {

    this.handlers = handlers;
    this.sender = sender;
  }

  /**
   * Route the request.
   * <p>
   * 
   * @param sig
   *          The signal.
   */
  public void routeRequest(FroMaoGenericReq sig)
  {

    // Lookup the handler for the froType specified in the signal.
    int froType = sig.getFroType();
    FroMaoHandler handler = handlers.lookup(froType);
    FroMaoGenericCfm cfm = null;

    switch (sig.getSigNo())
    {
    case 721041: // create request
      cfm = handleCreate(sig, froType, handler);
      break;
    case 721043: // delete request
      cfm = handleDelete(sig, froType, handler);
      break;
    default:
      MessageLog
          .traceError(getClass(),
              "Programming fault: Subscribed to an unsupported signal, sigNo = "
                  + sig.getSigNo());
      break;
    }
    if (cfm != null)
    {
      cfm.setRequestId(sig.getRequestId());
      sender.send(sig.getRequestSender(), cfm);
    }
  }

  /**
   * Handle the delete request.
   * 
   * @param sig
   *          The request.
   * @param froType
   *          The froType
   * @param handler
   *          The handler.
   * @return The confirmation.
   */
  private FroMaoGenericCfm handleDelete(FroMaoGenericReq sig, int froType,
      FroMaoHandler handler)
  {

    TagNameDictionary td = getDictionary(handler);
    FroMaoGenericCfm cfm = new FroMaoGenericDeleteCfm(td);

    if (handler == null)
    {
      cfm.setResult(RESULT_UNABLE_TO_PROCESS);
    }
    else
    {
      try
      {
        // Invoke the handler
        handler.handleDelete(sig.getParameters(td));
      }
      catch (MoAccessException e)
      {
        cfm.setResult(RESULT_NOT_OK);
        MessageLog.traceError(this.getClass(),
            "Handler failed to process the delete request", e);
      }
      catch (Throwable e)
      {
        MessageLog.traceError(this.getClass(),
            "Error processing delete request", e);
        cfm.setResult(RESULT_UNABLE_TO_PROCESS);
      }
    }
    return cfm;
  }

  /**
   * Gets the dictionary from a handler.
   * 
   * @param handler
   *          The handler from which to get the dictionary.
   * @return The dictionary.
   */
  private TagNameDictionary getDictionary(FroMaoHandler handler)
  {
    TagNameDictionary td = null;

    if (handler != null)
    {

      td = handler.getTagNameDictionary();
    }

    return td;
  }

  /**
   * Handle a create request.
   * 
   * @param sig
   *          The request.
   * @param froType
   *          The froType.
   * @param handler
   *          The handler.
   * @return The confirmation.
   */
  private FroMaoGenericCfm handleCreate(FroMaoGenericReq sig, int froType,
      FroMaoHandler handler)
  {

    TagNameDictionary td = getDictionary(handler);
    FroMaoGenericCfm cfm = new FroMaoGenericCreateCfm(td);

    if (handler == null)
    {

      cfm.setResult(RESULT_UNABLE_TO_PROCESS);
      MessageLog.traceError(this.getClass(),
          "No FRO-MAO handler registered for froType=" + froType);
    }
    else
    {
      try
      {

        // Invoke the handler
        handler.handleCreate(sig.getParameters(td));
      }
      catch (MoAccessException e)
      {
        cfm.setResult(RESULT_NOT_OK);
        MessageLog.traceError(this.getClass(),
            "Handler failed to process the create request", e);
      }
      catch (Throwable e)
      {
        MessageLog.traceError(this.getClass(),
            "Error processing create request", e);
        cfm.setResult(RESULT_UNABLE_TO_PROCESS);
      }
    }
    return cfm;

  }
}
