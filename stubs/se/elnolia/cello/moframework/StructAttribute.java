// Stand-in for the node platform's MO framework (outside code): a stored attribute holding a
// struct's members as attributes.
package se.elnolia.cello.moframework;

import java.util.Vector;

public class StructAttribute extends Attribute {

    public StructAttribute(String name, boolean notify) {
        super(name, notify, new Vector<Attribute>());
    }

    public void addElement(Attribute member) {
        ((Vector<Attribute>) value).addElement(member);
    }

    Object copyValue() {
        return new Vector<Attribute>((Vector<Attribute>) value);
    }
}
