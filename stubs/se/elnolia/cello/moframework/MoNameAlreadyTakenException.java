// Stand-in for the node platform's MO framework (outside code): an MO with this LDN exists already.
package se.elnolia.cello.moframework;

public class MoNameAlreadyTakenException extends MoAccessException {

    public MoNameAlreadyTakenException(String ldn) {
        super(String.valueOf(ldn));
    }
}
