// Stand-in for the node platform's command log (outside code): the repository of log content
// inspectors, one per MO type.
package se.elnolia.cello.commandlog.logcontentcontrol;

import java.util.HashMap;
import java.util.Map;

public class InspectorMgr {
    private static final InspectorRepository REPOSITORY = new InspectorRepository();

    public static InspectorRepository getInspectorRepository() {
        return REPOSITORY;
    }

    public static class InspectorRepository {
        private final Map<String, LogContentInspector> inspectors = new HashMap<String, LogContentInspector>();

        public synchronized void register(LogContentInspector inspector, String moType) {
            inspectors.put(moType, inspector);
        }
    }
}
