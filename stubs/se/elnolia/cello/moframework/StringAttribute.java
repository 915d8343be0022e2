// Stand-in for the node platform's MO framework (outside code): a stored attribute holding a string.
package se.elnolia.cello.moframework;

import se.elnolia.cello.transaction.Coordinator;

public class StringAttribute extends Attribute {

    public StringAttribute(String name, boolean notify) {
        super(name, notify, null);
    }

    public StringAttribute(String name, boolean notify, String value) {
        super(name, notify, value);
    }

    public String getValue(Coordinator coordinator) {
        return (String) value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
