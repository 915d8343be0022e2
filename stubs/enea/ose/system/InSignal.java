// Stand-in for OSE's Java received-signal type (outside code, enea.ose.system): what signal
// observers get (UnlinkedSignal and AttachSignal are InSignals).
package enea.ose.system;

public interface InSignal {
}
