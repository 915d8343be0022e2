// Stand-in for NEAL's CM service (outside code): an MO of the tree. A search filter is conditions
// "attribute==value" or "attribute!=value" (no blanks inside) joined by AND / OR, taken from left to right.
package se.elnolia.cello.neal.cm;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Mo {

    private final CmService cm;
    private final String ldn;

    Mo(CmService cm, String ldn) {
        this.cm = cm;
        this.ldn = ldn;
    }

    public String getLdn() {
        return ldn;
    }

    public boolean exists() {
        return cm.mos.containsKey(ldn);
    }

    public Map<String, String> getAttributes() {
        return cm.mos.get(ldn);
    }

    /**
     * @param moClass The class of the MOs, or null for all.
     * @param scope The number of levels below this MO; -1 for all.
     * @param attributeNames The attributes to fetch with the MOs (all are at hand here).
     * @return The MOs below this one of the class that pass the filter.
     */
    public Mo[] getChildren(String moClass, String filter, int scope, String[] attributeNames) {
        List<Mo> found = new ArrayList<Mo>();
        int depth = ldn.split(",").length;
        for (Map.Entry<String, Map<String, String>> mo : cm.mos.entrySet()) {
            String child = mo.getKey();
            String rdn = child.substring(child.lastIndexOf(',') + 1);
            if (child.startsWith(ldn + ",") && (scope < 0 || child.split(",").length - depth <= scope)
                    && (null == moClass || rdn.startsWith(moClass + "=")) && passes(mo.getValue(), filter)) {
                found.add(new Mo(cm, child));
            }
        }
        return found.toArray(new Mo[0]);
    }

    /**
     * Deletes the MO and its children.
     */
    public void delete() {
        cm.mos.keySet().removeIf(k -> k.equals(ldn) || k.startsWith(ldn + ","));
    }

    public String toString() {
        return ldn;
    }

    private static boolean passes(Map<String, String> attributes, String filter) {
        String[] words = filter.trim().split("\\s+");
        if (words[0].isEmpty()) {
            return true;
        }
        boolean result = holds(attributes, words[0]);
        for (int i = 1; i + 1 < words.length; i += 2) {
            boolean next = holds(attributes, words[i + 1]);
            result = words[i].equalsIgnoreCase("AND") ? result && next : result || next;
        }
        return result;
    }

    private static boolean holds(Map<String, String> attributes, String condition) {
        boolean notEqual = condition.contains("!=");
        String[] sides = condition.split(notEqual ? "!=" : "==", 2);
        return notEqual != sides[1].equals(attributes.get(sides[0]));
    }
}
