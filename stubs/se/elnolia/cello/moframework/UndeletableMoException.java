// Stand-in for the node platform's MO framework (outside code): this MO cannot be deleted.
package se.elnolia.cello.moframework;

public class UndeletableMoException extends MoAccessException {

    public UndeletableMoException(ManagedObject mo) {
        super(mo.getLocalDistinguishedName());
    }
}
