// Stand-in for the node platform's MO framework (outside code): a stored attribute holding an integer.
package se.elnolia.cello.moframework;

import se.elnolia.cello.transaction.Coordinator;

public class IntegerAttribute extends Attribute {

    public IntegerAttribute(String name, boolean notify) {
        super(name, notify, 0);
    }

    public IntegerAttribute(String name, boolean notify, Integer value) {
        super(name, notify, value);
    }

    public Integer getValue(Coordinator coordinator) {
        return (Integer) value;
    }

    public void setValue(Integer value) {
        this.value = value;
    }
}
