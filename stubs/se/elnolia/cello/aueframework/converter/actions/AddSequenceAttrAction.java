// Stand-in for the upgrade engine's (AUE framework's) action (outside code): adds a sequence attribute
// with no elements to the MoData.
package se.elnolia.cello.aueframework.converter.actions;

import se.elnolia.cello.aueframework.converter.MoDataWrapper;
import se.elnolia.cello.moframework.SequenceAttribute;

public class AddSequenceAttrAction implements MoDataAction {

    private final String name;

    private final boolean notify;

    public AddSequenceAttrAction(String name, boolean notify) {
        this.name = name;
        this.notify = notify;
    }

    public String apply(MoDataWrapper data) {
        data.registerPersistentAttr(new SequenceAttribute(name, notify));
        return "added " + name;
    }
}
