// Stand-in for the node platform's MO framework (outside code): a struct value, fields by name.
package se.elnolia.cello.moframework;

public interface Struct {

    int size();

    String[] getNames();

    Object getValue(String name) throws NoSuchFieldException;
}
