// Stand-in for the node platform's utility library (outside code): values as readable text; an MO as
// its LDN, a sequence as [a,b], a struct as {name=value,...}.
package se.elnolia.cello.util.library;

import java.lang.reflect.Array;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.NoSuchFieldException;
import se.elnolia.cello.moframework.Struct;

public class Lib {

    public static String toString(Object value) {
        if (value instanceof ManagedObject) {
            return ((ManagedObject) value).getLocalDistinguishedName();
        }
        if (value instanceof Struct) {
            Struct struct = (Struct) value;
            StringBuilder text = new StringBuilder("{");
            for (String name : struct.getNames()) {
                try {
                    text.append(text.length() > 1 ? "," : "").append(name).append('=')
                            .append(toString(struct.getValue(name)));
                } catch (NoSuchFieldException e) {
                    throw new IllegalStateException(e);
                }
            }
            return text.append('}').toString();
        }
        if (value != null && value.getClass().isArray()) {
            StringBuilder text = new StringBuilder("[");
            for (int i = 0; i < Array.getLength(value); i++) {
                text.append(i > 0 ? "," : "").append(toString(Array.get(value, i)));
            }
            return text.append(']').toString();
        }
        return String.valueOf(value);
    }

    public static String toString(Object[] values) {
        return toString((Object) values);
    }
}
