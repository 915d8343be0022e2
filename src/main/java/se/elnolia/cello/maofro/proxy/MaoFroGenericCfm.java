package se.elnolia.cello.maofro.proxy;

import enea.ose.io.SignalInputStream;
import enea.ose.io.SignalOutputStream;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import se.elnolia.cello.maofro.framework.Parameter;
import se.elnolia.cello.support.debug.MessageLog;

/**
 * Hierarchy class for the MaoFro generic cfms. This class will be inherited by
 * all the generated Mao to Fro cfm signals.
 * <p>
 * 
 * 
 */
public abstract class MaoFroGenericCfm extends MaoFroGenericFroResponse
{

  // Result.
  private int result = 0;

  // Transaction id.
  private int transactionId = 0;

  // The dictionary.
  public TagNameDictionary dictionary;

  public Collection parameters = new Vector();

  /**
   * Constructor - create the cfm.
   * <p>
   * 
   * @param signalNumber
   *          The signal number.
   */
  public MaoFroGenericCfm(int signalNumber)
  {

    super(signalNumber);
  }

  public void initReceive()
  {

    SignalInputStream sis = getSignalInputStream();

    try
    {
      setTransactionId((int) sis.readU32());
      setResult((int) sis.readU32());
      receiveParameters(sis);
    }
    catch (Throwable e)
    {
      MessageLog.traceError(getClass(), "Not able to read signal from stream",
          e);
    }
  }

  public void initSend()
  {

    SignalOutputStream sos = getSignalOutputStream();

    try
    {

      sos.writeU32(getTransactionId());
      sos.writeU32(getResult());
      writeParameters(sos);
      sos.flush();
    }
    catch (Throwable e)
    {

      MessageLog.traceError(getClass(), "Unable to write signal to stream", e);
    }
  }

  /**
   * Write parameters.
   * <p>
   * 
   * @param stream
   *          The stream to write to.
   * @throws Exception
   *           Unable to write the parameters.
   */
  public void writeParameters(SignalOutputStream stream) throws Exception
  {
    ParameterSizeCounter psc = new ParameterSizeCounter();
    Iterator it = parameters.iterator();
    while (it.hasNext())
    {
      Parameter p = (Parameter) it.next();
      p.accept(psc);
    }
    int size = psc.getStructCount();
    stream.writeU32(size);
    MaoFroGenericSignalWriter writer = new MaoFroGenericSignalWriter(stream,
        dictionary);
    it = parameters.iterator();
    while (it.hasNext())
    {
      Parameter p = (Parameter) it.next();
      p.accept(writer);
    }
  }

  /**
   * Get the result.
   * <p>
   * 
   * @return The result.
   */
  public int getResult()
  {
    return result;
  }

  /**
   * Set the result.
   * <p>
   * 
   * @param result
   *          The result to set.
   */
  public void setResult(int result)
  {
    this.result = result;
  }

  /**
   * Get the transaction id.
   * <p>
   * 
   * @return The transaction id.
   */
  public int getTransactionId()
  {
    return transactionId;
  }

  /**
   * Set the transaction id.
   * <p>
   * 
   * @param transactionId
   *          The transaction Id to set.
   */
  public void setTransactionId(int transactionId)
  {
    this.transactionId = transactionId;
  }
}
