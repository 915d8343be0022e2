// Stand-in for the node platform's transaction resource (outside code): a participant in a transaction.
package se.elnolia.cello.transaction;

public interface Resource {

    boolean prepare();

    void commit();

    void rollback();
}
