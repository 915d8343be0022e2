// Stand-in for the node platform's transaction exception (outside code): the transaction has ended.
package se.elnolia.cello.transaction;

public class InactiveTransactionException extends Exception {

    public InactiveTransactionException() {
        super("transaction not active");
    }
}
