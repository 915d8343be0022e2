package se.elnolia.cello.maofro.proxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.util.Collection;

import se.elnolia.cello.maofro.framework.Parameter;
import se.elnolia.cello.support.debug.MessageLog;

public class FroMaoGenericCfm extends UnlinkedSignal
{

  // FRO request id.
  private int requestId;

  // Result, OK, not OK or could not handle
  private int result = 0;

  // The sender class.
  private ParameterSender sender;

  /**
   * Constructor.
   * 
   * @param signalNo
   *          The signal number.
   * @param dictionary
   *          The tagname dictionary.
   */
  public FroMaoGenericCfm(int signalNo, TagNameDictionary dictionary)
  {
    super(signalNo);
    sender = new ParameterSender(null, dictionary);
  }

  /**
   * Set the request identifier.
   * 
   * @param requestId
   *          The request identifier.
   */
  public void setRequestId(int requestId)
  {
    this.requestId = requestId;
  }

  /**
   * Get the request identifier.
   * 
   * @return The request identifier.
   */
  public int getRequestId()
  {
    return requestId;
  }

  /**
   * Set the result.
   * 
   * @param result
   *          The result.
   */
  public void setResult(int result)
  {
    this.result = result;
  }

  /**
   * Get the result.
   * 
   * @return The result.
   */
  public int getResult()
  {
    return result;
  }

  /**
   * Add a parameter.
   * 
   * @param parameter
   *          The parameter.
   */
  public void addParameter(Parameter parameter)
  {
    sender.addParameter(parameter);
  }

  /**
   * Get added parameters.
   * 
   * @return Added parameters.
   */
  public Collection getParameters()
  {
    return sender.getParameters();
  }

  protected void initReceive()
  {
    // Do nothing.
  }

  protected void initSend()
  {

    SignalOutputStream sos = getSignalOutputStream();

    try
    {
      sos.writeU32(requestId);
      sos.writeU32(result);
      sender.writeParameters(sos);
    }
    catch (Throwable e)
    {

      MessageLog.traceError(getClass(), "Unable to send signal", e);
    }
  }

}
