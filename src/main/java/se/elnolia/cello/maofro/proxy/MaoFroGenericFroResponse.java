package se.elnolia.cello.maofro.proxy;

import enea.ose.io.SignalInputStream;

import java.io.IOException;
import java.util.Map;

import se.elnolia.cello.maofro.framework.IllegalParameterValueException;

/**
 * This is the superclass for <code>MaoFroGenericCfm</code> and <code>MaoFroGenericInd</code>.
 * <p>
 * The purpose of this class is to provide generic methods that is common to
 * all possible response signals sourced from the FRO.
 */
public abstract class MaoFroGenericFroResponse extends MaoFroGenericSignal {
  /**
   * <code>ParameterReceiver</code> helps out with receiving and storing
   * parameters.
   */
  private ParameterReceiver receiver = null;

  /**
   * Super class constructor.
   */
  public MaoFroGenericFroResponse(int signalNo) {
    super(signalNo);
  }

  /**
   * Throws <code>RuntimeException</code> since a <code>initSend</code> is an
   * illegal operation for a cfm or ind signal.
   */
  public void initSend() {
    throw new RuntimeException("Cfm/Ind signals cannot be sent.");
  }

  /**
   * Receives the parameters of a cfm or ind signal.
   */
  public void receiveParameters(SignalInputStream ss)
      throws IOException, MaoFroGenericException {
    receiver = new ParameterReceiver();
    receiver.receiveParameters(ss);
  }

  /**
   * Returns the received parameters in a map.
   *
   * @param dictionary
   *            The dictionary is needed here to be able to translate the
   *            parameter tag numbers in the received signal into names used
   *            in the map.
   */
  public Map getParameters(TagNameDictionary dictionary)
      throws TagNameDictionaryException, IllegalParameterValueException {
    return receiver.decodeParameters(dictionary);
  }
}
