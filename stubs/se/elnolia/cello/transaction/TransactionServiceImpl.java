// Stand-in for the node platform's transaction service (outside code): starts transactions.
package se.elnolia.cello.transaction;

public class TransactionServiceImpl {

    private static final TransactionServiceImpl INSTANCE = new TransactionServiceImpl();

    public static TransactionServiceImpl instance() {
        return INSTANCE;
    }

    /** The service is its own transaction factory. */
    public TransactionServiceImpl getTransactionFactory() {
        return this;
    }

    /** Starts a transaction; the timeout (seconds) is not enforced here. */
    public Control create(int timeout) {
        return new Control();
    }
}
