// Stand-in for the upgrade engine's (AUE framework's) empty step (outside code): a revision step
// that changes no data.
package se.elnolia.cello.aueframework.converter;

public class EmptyConversionStep extends ConversionStep {

    public EmptyConversionStep(String fromRevision, String toRevision) {
        super(fromRevision, toRevision);
    }

    public void execute(ConverterContext context) {
    }
}
