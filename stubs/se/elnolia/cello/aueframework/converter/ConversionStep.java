// Stand-in for the upgrade engine's (AUE framework's) conversion step (outside code): converts the
// collected data from one managed-area revision to the next.
package se.elnolia.cello.aueframework.converter;

import se.elnolia.cello.aueframework.common.AueException;

public abstract class ConversionStep {

    private final String fromRevision;

    private final String toRevision;

    protected ConversionStep(String fromRevision, String toRevision) {
        this.fromRevision = fromRevision;
        this.toRevision = toRevision;
    }

    public String getFromRevision() {
        return fromRevision;
    }

    public String getToRevision() {
        return toRevision;
    }

    public abstract void execute(ConverterContext context) throws AueException;
}
