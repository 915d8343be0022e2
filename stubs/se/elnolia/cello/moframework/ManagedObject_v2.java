// Stand-in for the node platform's MO framework (outside code): an MO with a user label.
package se.elnolia.cello.moframework;

import se.elnolia.cello.transaction.Coordinator;

public interface ManagedObject_v2 extends ManagedObject {

    String getUserLabel(Coordinator coordinator) throws MoAccessException;
}
