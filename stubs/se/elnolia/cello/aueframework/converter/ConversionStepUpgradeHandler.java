// Stand-in for the upgrade engine's (AUE framework's) step handler (outside code): runs the steps of
// the conversion graph from the managed area's revision in the old database to the new package's.
package se.elnolia.cello.aueframework.converter;

import se.elnolia.cello.aueframework.common.AueException;
import se.elnolia.cello.aueframework.common.MaDatabaseRevisionReader;
import se.elnolia.cello.aueframework.common.MaPackageRevisionReader;

public class ConversionStepUpgradeHandler implements UpgradeHandler {

    private final ConversionGraph graph;

    private final MaDatabaseRevisionReader fromReader;

    private final MaPackageRevisionReader toReader;

    public ConversionStepUpgradeHandler(ConversionGraph graph, MaDatabaseRevisionReader fromReader,
            MaPackageRevisionReader toReader) {
        this.graph = graph;
        this.fromReader = fromReader;
        this.toReader = toReader;
    }

    public void upgrade(ConverterContext context) throws AueException {
        for (ConversionStep step : graph.getPath(fromReader.getRevision(), toReader.getRevision())) {
            context.log("step " + step.getFromRevision() + " -> " + step.getToRevision());
            step.execute(context);
        }
    }
}
