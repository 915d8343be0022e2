// Stand-in for the node platform's MO framework (outside code): the struct has no such field.
package se.elnolia.cello.moframework;

public class NoSuchFieldException extends MoAccessException {

    public NoSuchFieldException(String field) {
        super(String.valueOf(field));
    }
}
