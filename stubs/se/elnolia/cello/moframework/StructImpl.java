// Stand-in for the node platform's MO framework (outside code): a struct value of given field names and values.
package se.elnolia.cello.moframework;

import java.util.Arrays;

public class StructImpl implements Struct {

    private final String[] names;

    private final Object[] values;

    public StructImpl(String[] names, Object[] values) {
        this.names = names;
        this.values = values;
    }

    public int size() {
        return names.length;
    }

    public String[] getNames() {
        return names;
    }

    public Object getValue(String name) throws NoSuchFieldException {
        int index = Arrays.asList(names).indexOf(name);
        if (index < 0) {
            throw new NoSuchFieldException(name);
        }
        return values[index];
    }
}
