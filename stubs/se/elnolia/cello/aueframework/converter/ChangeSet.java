// Stand-in for the upgrade engine's (AUE framework's) change set (outside code): one set of changes
// of a conversion step.
package se.elnolia.cello.aueframework.converter;

import se.elnolia.cello.aueframework.common.AueException;

public interface ChangeSet {

    void apply(ConverterContext context) throws AueException;
}
