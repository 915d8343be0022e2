// Stand-in for the node platform's transaction exception (outside code): commit failed and rolled back.
package se.elnolia.cello.transaction;

public class TransactionRolledBackException extends Exception {

    public TransactionRolledBackException() {
        super("transaction rolled back");
    }
}
