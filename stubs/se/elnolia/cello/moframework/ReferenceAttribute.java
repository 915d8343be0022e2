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

    /** @return the MO registered now under the referenced LDN (the recovered one after a restart), else the one held */
    public ManagedObject getValue(Coordinator coordinator) {
        ManagedObject current = value == null ? null
                : MoRepository.instance().lookup(((ManagedObject) value).getLocalDistinguishedName());
        return current != null ? current : (ManagedObject) value;
    }

    public void setValue(ManagedObject value) {
        this.value = value;
    }
}
