// Stand-in for the node platform's CMA port manager (outside code): the CMA part's one signal port.
package se.elnolia.cello.common.fropxy;

public class CmaPortManager {
    private static CmaSignalPort instance;

    public static synchronized CmaSignalPort instance() {
        if (instance == null) {
            instance = new CmaSignalPort("CmaPortManager");
        }
        return instance;
    }
}
