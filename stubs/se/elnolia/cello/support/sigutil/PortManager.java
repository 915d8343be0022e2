// Stand-in for the node platform's port manager (outside code): the program's one signal port
// (a SignalPort with its own OseProcess), where indications and FRO requests arrive.
package se.elnolia.cello.support.sigutil;

public class PortManager extends SignalPort {
    private static PortManager instance;

    private PortManager() {
        super("PortManager");
    }

    public static synchronized PortManager instance() {
        if (instance == null) {
            instance = new PortManager();
        }
        return instance;
    }
}
