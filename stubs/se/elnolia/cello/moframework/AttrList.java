// Stand-in for the node platform's MO framework (outside code): the attribute names and values of a
// create request.
package se.elnolia.cello.moframework;

public interface AttrList {

    int size();

    String getName(int index);

    Object getValue(int index);

    void removeElementAt(int index);

    int indexOf(String name);

    boolean contains(String[] names);
}
