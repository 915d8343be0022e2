// Stand-in for the node platform's MO framework (outside code): the MO does not exist.
package se.elnolia.cello.moframework;

public class MoNotFoundException extends MoAccessException {

    public MoNotFoundException(String ldn) {
        super(String.valueOf(ldn));
    }
}
