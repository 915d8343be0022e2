// Stand-in for the node platform's MO framework (outside code): the registry of MO factories by type.
package se.elnolia.cello.moframework;

import java.util.HashMap;
import java.util.Map;

public class MoFactoryMgr {

    private static final MoFactoryMgr INSTANCE = new MoFactoryMgr();

    private final Map<String, MoFactory> factories = new HashMap<String, MoFactory>();

    private final InitialMaoContext context = new InitialMaoContext();

    public static MoFactoryMgr instance() {
        return INSTANCE;
    }

    public synchronized void register(MoFactory factory, String type) {
        if (factory instanceof ContextAwareMoFactory) {
            ((ContextAwareMoFactory) factory).setMaoContext(context);
        }
        factories.put(type, factory);
    }

    public synchronized MoFactory lookup(String type) {
        return factories.get(type);
    }
}
