// Stand-in for the node platform's signal port (outside code): an OseProcess of its own (the hook
// of enea.ose.system.OseProcess) whose incoming signals go, on that process's thread, to every
// observer of a class with the signal's number, each as a new instance of that class built from
// the bytes (initReceive called, sender attached). Signals that nobody observes are dropped.
package se.elnolia.cello.support.sigutil;

import enea.ose.system.InSignal;
import enea.ose.system.OseProcess;
import enea.ose.system.Signal;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SignalPort {
    private final List<Object[]> observers = new CopyOnWriteArrayList<Object[]>();
    private final OseProcess process;

    public SignalPort(String name) {
        process = new OseProcess(name, this::deliver);
    }

    public OseProcess getOseProcess() {
        return process;
    }

    public void addSignalObserver(SignalObserver observer, Class signalClass) {
        observers.add(new Object[] {observer, signalClass});
    }

    private Signal deliver(int sigNo, byte[] data, OseProcess sender) {
        for (Object[] o : observers) {
            if (OseProcess.sigNoOf((Class) o[1]) == sigNo) {
                ((SignalObserver) o[0]).signalReceived((InSignal) OseProcess.decode((Class) o[1], data, sender));
            }
        }
        return null;
    }
}
