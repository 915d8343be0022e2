// Stand-in for the software management part's UpgradePackage MO interface (outside code): its state
// (2 upgrading) and its load modules.
package se.elnolia.cello.upgradepackage.main.interfaces;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface UpgradePackageMo extends ManagedObject {

    int getState(Coordinator coordinator) throws MoAccessException;

    ManagedObject[] getLoadModuleList(Coordinator coordinator) throws MoAccessException;
}
