// Stand-in for the node platform's MO framework (outside code): a stored attribute holding a long integer.
package se.elnolia.cello.moframework;

import se.elnolia.cello.transaction.Coordinator;

public class LongAttribute extends Attribute {

    public LongAttribute(String name, boolean notify) {
        super(name, notify, 0L);
    }

    public long getValue(Coordinator coordinator) {
        return (Long) value;
    }

    public void setValue(long value) {
        this.value = value;
    }
}
