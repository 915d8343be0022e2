// Stand-in for the equipment part's internal PlugInUnit interface (outside code): its resource id.
package se.elnolia.cello.equipment;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface PlugInUnitMoInternal {

    int getResourceId(Coordinator coordinator) throws MoAccessException;
}
