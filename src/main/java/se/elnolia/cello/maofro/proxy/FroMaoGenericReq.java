package se.elnolia.cello.maofro.proxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.OseProcess;
import enea.ose.system.UnlinkedSignal;

import java.util.Map;

import se.elnolia.cello.maofro.framework.IllegalParameterValueException;
import se.elnolia.cello.support.debug.MessageLog;

/**
 * The FroMao generic request base class. This is the base class for all the
 * requests that can be handled by the common FroMao proxy.
 */
public abstract class FroMaoGenericReq extends UnlinkedSignal
{

  // The FroType;
  protected int froType;

  // The request id.
  protected int requestId;

  // The receiver class.
  protected ParameterReceiver receiver;

  /**
   * Constructor.
   * 
   * @param signalNo
   *          The signal number.
   */
  public FroMaoGenericReq(int signalNo)
  {
    super(signalNo);
  }

  public void initReceive()
  {

    SignalInputStream sis = getSignalInputStream();

    try
    {
      // read froType.
      froType = (int) sis.readU32();
      // read RequestId
      requestId = (int) sis.readU32();
      // read the attributes
      receiver = new ParameterReceiver();
      receiver.receiveParameters(sis);
    }
    catch (Throwable e)
    {
      MessageLog.traceError(getClass(), "Not able to read signal from stream",
          e);
    }
  }

  public OseProcess getRequestSender()
  {

    return getSender();
  }

  public void initSend()
  {
    // Do nothing.
  }

  /**
   * Get the parameters specified in this request.
   * 
   * @param td
   *          TagNameDictionary to be used.
   * @return TagNameDictionary parameters
   * @throws TagNameDictionaryException
   *           Missing tag in in tag name dictionary
   * @throws IllegalParameterValueException
   *           Illegal value in incoming signal
   */
  public Map getParameters(TagNameDictionary td)
      throws TagNameDictionaryException, IllegalParameterValueException
  {

    return receiver.decodeParameters(td);
  }

  /**
   * Get the Fro Type.
   * 
   * @return The Fro Type.
   */
  public int getFroType()
  {

    return froType;
  }

  /**
   * Get the request id.
   * 
   * @return The request id.
   */
  public int getRequestId()
  {

    return requestId;
  }
}
