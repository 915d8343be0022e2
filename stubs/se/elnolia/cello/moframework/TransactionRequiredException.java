// Stand-in for the node platform's MO framework (outside code): a write outside a transaction.
package se.elnolia.cello.moframework;

public class TransactionRequiredException extends MoAccessException {

    public TransactionRequiredException() {
        super("transaction required");
    }
}
