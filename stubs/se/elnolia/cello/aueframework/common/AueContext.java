// Stand-in for the upgrade engine's (AUE framework's) context (outside code): named attributes that
// the engine hands to the upgrade actions (e.g. "CURRENT_TABLE_HANDLER").
package se.elnolia.cello.aueframework.common;

import java.util.HashMap;
import java.util.Map;

public class AueContext {

    private final Map<String, Object> attributes = new HashMap<String, Object>();

    public Object getAttribute(String name) {
        return attributes.get(name);
    }

    public void setAttribute(String name, Object value) {
        attributes.put(name, value);
    }
}
