// Stand-in for the node platform's MO framework (outside code): this MO type cannot be created.
package se.elnolia.cello.moframework;

public class MoCanNotBeCreatedException extends MoAccessException {

    public MoCanNotBeCreatedException(String moType) {
        super(String.valueOf(moType));
    }

    public MoCanNotBeCreatedException(String moType, String reason) {
        super(moType + ", " + reason);
    }
}
