// Stand-in for the node platform's MO framework (outside code): a stored attribute holding a reference to an MO.
package se.elnolia.cello.moframework;

import se.elnolia.cello.transaction.Coordinator;

public class ReferenceAttribute extends Attribute {

    public ReferenceAttribute(String name, boolean notify) {
        super(name, notify, null);
    }

    public ReferenceAttribute(String name, boolean notify, ManagedObject value) {
        super(name, notify, value);
    }

    public ManagedObject getValue(Coordinator coordinator) {
        return (ManagedObject) value;
    }

    public void setValue(ManagedObject value) {
        this.value = value;
    }
}
