// Stand-in for the node platform's MO framework (outside code): a named value of an MO's stored data.
package se.elnolia.cello.moframework;

public class Attribute {

    private final String name;

    private final boolean notify;

    Object value;

    public Attribute(String name, boolean notify, Object value) {
        this.name = name;
        this.notify = notify;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public boolean isNotify() {
        return notify;
    }

    /** A copy of the value, for undoing a change. */
    Object copyValue() {
        return value;
    }

    public String toString() {
        return name + "=" + value;
    }
}
