// Stand-in for the node platform's MO framework (outside code): a stored attribute holding a boolean.
package se.elnolia.cello.moframework;

import se.elnolia.cello.transaction.Coordinator;

public class BooleanAttribute extends Attribute {

    public BooleanAttribute(String name, boolean notify, boolean value) {
        super(name, notify, value);
    }

    public boolean getValue(Coordinator coordinator) {
        return (Boolean) value;
    }

    public void setValue(boolean value) {
        this.value = value;
    }
}
