// Stand-in for the node platform's PM application (outside code): the interface of an MO with PM
// counters; the PM value types that MOs name when they read counters, and the MO's FRO id.
package se.elnolia.cello.pmapp;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface GenPmMao {
    int INTEGER_PM_TYPE = 1;
    int LONG_PM_TYPE = 2;
    int LONG_ARRAY_PM_TYPE = 3;

    int getFroId(Coordinator coordinator) throws PmAppException, MoAccessException;
}
