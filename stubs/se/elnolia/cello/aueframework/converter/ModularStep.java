// Stand-in for the upgrade engine's (AUE framework's) modular step (outside code): a conversion step
// that applies its change sets in order.
package se.elnolia.cello.aueframework.converter;

import se.elnolia.cello.aueframework.common.AueException;

public class ModularStep extends ConversionStep {

    private final ChangeSet[] changeSets;

    public ModularStep(String fromRevision, String toRevision, ChangeSet... changeSets) {
        super(fromRevision, toRevision);
        this.changeSets = changeSets;
    }

    public void execute(ConverterContext context) throws AueException {
        for (ChangeSet changeSet : changeSets) {
            changeSet.apply(context);
        }
    }
}
