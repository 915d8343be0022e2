// Stand-in for the node platform's signal port of the CMA part (outside code): a SignalPort.
package se.elnolia.cello.common.fropxy;

import se.elnolia.cello.support.sigutil.SignalPort;

public class CmaSignalPort extends SignalPort {
    public CmaSignalPort(String name) {
        super(name);
    }
}
