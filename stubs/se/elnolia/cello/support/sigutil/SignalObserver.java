// Stand-in for the node platform's signal observer (outside code): gets the signals of the classes
// it observes on a SignalPort.
package se.elnolia.cello.support.sigutil;

import enea.ose.system.InSignal;

public interface SignalObserver {
    void signalReceived(InSignal signal);
}
