// Stand-in for the RBS upgrade framework's (CRBS OMF AUE's) step-1 action (outside code): an action
// that converts the upgrade tables, with the arguments the action list gives it.
package se.elnolia.crbs.omf.aue.step1.actions;

import java.util.Map;

import se.elnolia.cello.aueframework.common.AueContext;
import se.elnolia.crbs.omf.aue.common.CrbsAueException;

public abstract class AbstractConversionAction {

    protected Map moActionArgs;

    public void setMoActionArgs(Map args) {
        moActionArgs = args;
    }

    public abstract void convert(AueContext aueContext) throws CrbsAueException;
}
