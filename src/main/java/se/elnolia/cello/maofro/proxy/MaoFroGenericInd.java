/*
 * Base for indication signals: the sender's FRO type and id live in an originator object that
 * subclasses fill when receiving.
 */
package se.elnolia.cello.maofro.proxy;

public abstract class MaoFroGenericInd extends MaoFroGenericFroResponse {
  protected SignalOriginator origin = new SignalOriginator();

  public MaoFroGenericInd(int signalNo) {
    super(signalNo);
  }

  public int getTransactionId() {
    // Indications carry no transaction, so this always returns 0.
    return 0;
  }

  protected SignalOriginator getOriginator() {
    return origin;
  }

  public int getFroType() {
    return origin.froType;
  }

  public int getFroId() {
    return origin.froId;
  }
}
