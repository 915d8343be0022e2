// Stand-in for the node platform's MO framework (outside code): makes and recovers the MOs of one type.
package se.elnolia.cello.moframework;

import se.elnolia.cello.transaction.Coordinator;

public interface MoFactory {

    ManagedObject createMo(ManagedObject parent, AttrList attributes, String name, ManagedObject dependencies,
            Coordinator coordinator) throws MoAccessException;

    ManagedObject recoverMo(MoData data) throws MoNameAlreadyTakenException;

    String getMoTypeName();

    /** Registers this factory with MoFactoryMgr for its type. */
    default void registerFactory() {
        MoFactoryMgr.instance().register(this, getMoTypeName());
    }
}
