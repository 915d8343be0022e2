package se.elnolia.cello.maofro.proxy;

import enea.ose.system.UnlinkedSignal;

/**
 * MaoFroGenericSignal is a class representing a generic CPG-I signal. The class extends the UnlinkedSignal
 * class. The abstract method <code>getTransactionId</code>
 * is defined in order to make the transaction ID visible to objects operating with the MaoFroGenericSignal object.
 * <p>
 *
 */
public abstract class MaoFroGenericSignal extends UnlinkedSignal
{
    /**
     * Constructs a <code>MaoFroGenericSignal</code> and sets the signal number field.
     * 
     * @param signo the signal number of the newly created object
     */
    public MaoFroGenericSignal(int signo)
    {
        super(signo);
    }

    /**
     * Returns the transaction ID of this signal.
     * 
     * @return the transaction ID
     */
    public abstract int getTransactionId();
}
