// Stand-in for the upgrade engine's (AUE framework's) transaction wrapper (outside code): a transaction
// of the node's transaction service that a conversion step commits.
package se.elnolia.cello.aueframework.common;

import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.TransactionServiceImpl;

public class TransactionWrapper {

    private final Control control = TransactionServiceImpl.instance().getTransactionFactory().create(60);

    public Coordinator getCoordinator() {
        return control.getCoordinator();
    }

    public void commit() throws AueException {
        try {
            control.getTerminator().commit();
        } catch (Exception e) {
            throw new AueException("Commit of the conversion transaction failed", e);
        }
    }
}
