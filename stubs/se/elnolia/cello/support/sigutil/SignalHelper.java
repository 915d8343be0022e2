// Stand-in for the node platform's signal helper (outside code): sends signals between the in-JVM
// OSE processes (enea.ose.system.OseProcess, which describes the delivery). sendAndReceive* send
// from a fresh reply process and wait for its first signal: null on time-out; with
// sendAndReceiveAttachedClean an AttachSignal if the receiver ends meanwhile (or had ended).
// Default time-out: system property "sigutil.timeout" (milliseconds), else 5000.
package se.elnolia.cello.support.sigutil;

import enea.ose.system.OseProcess;
import enea.ose.system.Signal;

public class SignalHelper {
    public static final String TIMEOUT_PROPERTY = "sigutil.timeout";

    public static int getTimeOut() {
        return Integer.getInteger(TIMEOUT_PROPERTY, 5000);
    }

    /** Sends without a sender: the receiver cannot answer. */
    public static void send(OseProcess process, Signal signal) {
        process.send(signal, null);
    }

    public static void sendWithSender(OseProcess process, OseProcess sender, Signal signal) {
        process.send(signal, sender);
    }

    public static Signal sendAndReceive(OseProcess process, Signal signal, Class replyClass) {
        return exchange(process, signal, replyClass, getTimeOut(), false);
    }

    public static Signal sendAndReceiveAttachedClean(OseProcess process, Signal signal,
            Class replyClass, int timeOut) {
        return exchange(process, signal, replyClass, timeOut, true);
    }

    private static Signal exchange(OseProcess process, Signal signal, Class replyClass,
            int timeOut, boolean attach) {
        OseProcess self = new OseProcess("reply");
        if (attach) {
            process.attach(self);
        }
        try {
            process.send(signal, self);
            return self.receive(replyClass, timeOut);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        } finally {
            process.detach(self);
        }
    }
}
