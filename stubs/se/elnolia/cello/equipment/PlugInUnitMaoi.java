// Stand-in for the equipment part's PlugInUnit adaptation interface (outside code): its resource id.
package se.elnolia.cello.equipment;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface PlugInUnitMaoi {

    int getResourceId(Coordinator coordinator) throws MoAccessException;
}
