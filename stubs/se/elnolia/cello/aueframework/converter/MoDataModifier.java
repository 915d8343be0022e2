// Stand-in for the upgrade engine's (AUE framework's) MoData modifier (outside code): actions on the
// MoData of one MO class at one MO-data revision, which then get the new revision.
package se.elnolia.cello.aueframework.converter;

import se.elnolia.cello.aueframework.common.AueException;
import se.elnolia.cello.aueframework.converter.actions.MoDataAction;

public interface MoDataModifier {

    void setup(String moClass, int fromRevision, int toRevision);

    void add(MoDataAction action);

    void execute(ConverterContext context) throws AueException;
}
