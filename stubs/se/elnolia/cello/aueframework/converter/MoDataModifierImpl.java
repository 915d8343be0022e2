// Stand-in for the upgrade engine's (AUE framework's) MoData modifier (outside code): only MoData of the
// class at the from-revision change, so running the same step again changes nothing.
package se.elnolia.cello.aueframework.converter;

import java.util.ArrayList;
import java.util.List;

import se.elnolia.cello.aueframework.common.AueException;
import se.elnolia.cello.aueframework.converter.actions.MoDataAction;

public class MoDataModifierImpl implements MoDataModifier {

    private final List<MoDataAction> actions = new ArrayList<MoDataAction>();

    private String moClass;

    private int fromRevision;

    private int toRevision;

    public void setup(String moClass, int fromRevision, int toRevision) {
        this.moClass = moClass;
        this.fromRevision = fromRevision;
        this.toRevision = toRevision;
    }

    public void add(MoDataAction action) {
        actions.add(action);
    }

    public void execute(ConverterContext context) throws AueException {
        for (MoDataWrapper data : context.getMoDataAccessor().getByType(moClass)) {
            if (data.getRevision() == fromRevision) {
                StringBuilder done = new StringBuilder();
                for (MoDataAction action : actions) {
                    done.append(", ").append(action.apply(data));
                }
                data.setRevision(toRevision);
                context.log("  " + data.getLocalDistinguishedName() + " " + fromRevision + " -> " + toRevision + done);
            }
        }
    }
}
