// Stand-in for the upgrade engine's (AUE framework's) MoData action (outside code): one change that a
// MoDataModifier makes to each MoData record it converts.
package se.elnolia.cello.aueframework.converter.actions;

import se.elnolia.cello.aueframework.common.AueException;
import se.elnolia.cello.aueframework.converter.MoDataWrapper;

public interface MoDataAction {

    /** @return what was done, for the engine's log */
    String apply(MoDataWrapper data) throws AueException;
}
