// Stand-in for the upgrade engine's (AUE framework's) transaction wrapper factory (outside code).
package se.elnolia.cello.aueframework.common;

public class TransactionWrapperFactory {

    public TransactionWrapper create() {
        return new TransactionWrapper();
    }
}
