// Stand-in for the node platform's MO framework (outside code): a stored attribute holding a
// sequence of attributes.
package se.elnolia.cello.moframework;

import java.util.Enumeration;
import java.util.Vector;

import se.elnolia.cello.transaction.Coordinator;

public class SequenceAttribute extends Attribute {

    public SequenceAttribute(String name, boolean notify) {
        super(name, notify, new Vector<Attribute>());
    }

    private Vector<Attribute> elementList() {
        return (Vector<Attribute>) value;
    }

    public Attribute[] getValue(Coordinator coordinator) {
        return elementList().toArray(new Attribute[0]);
    }

    public int size() {
        return elementList().size();
    }

    public boolean isEmpty() {
        return elementList().isEmpty();
    }

    public void setValue(Attribute[] elements) {
        value = new Vector<Attribute>(java.util.Arrays.asList(elements));
    }

    public Enumeration elements() {
        return elementList().elements();
    }

    public void addElement(Attribute element) {
        elementList().addElement(element);
    }

    Object copyValue() {
        return new Vector<Attribute>(elementList());
    }
}
