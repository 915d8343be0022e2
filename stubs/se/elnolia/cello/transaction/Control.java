// Stand-in for the node platform's transaction control (outside code): one transaction's
// coordinator and its terminator (commit, rollback).
package se.elnolia.cello.transaction;

public class Control {

    private final Coordinator coordinator = new Coordinator();

    private final Terminator terminator = new Terminator();

    public Coordinator getCoordinator() {
        return coordinator;
    }

    public Terminator getTerminator() {
        return terminator;
    }

    /** Ends the transaction. */
    public class Terminator {

        public void commit() throws TransactionRolledBackException, InactiveTransactionException {
            coordinator.commit();
        }

        public void rollback() {
            coordinator.rollback();
        }
    }
}
