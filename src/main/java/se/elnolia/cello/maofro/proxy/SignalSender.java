package se.elnolia.cello.maofro.proxy;

import enea.ose.system.OseProcess;
import enea.ose.system.Signal;

import se.elnolia.cello.support.sigutil.SignalHelper;

/**
 * <code>SignalSender</code> is a component for sending signals. This class is used to keep the 
 * implementation detail about how to send a signal out of the main collaborators.
 * <p>
 *
 */
public class SignalSender
{
    public void send(OseProcess process, Signal signal)
    {
        SignalHelper.send(process, signal);
    }
}
