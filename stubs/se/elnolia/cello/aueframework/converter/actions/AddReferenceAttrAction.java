// Stand-in for the upgrade engine's (AUE framework's) action (outside code): adds a reference attribute
// with no value to the MoData.
package se.elnolia.cello.aueframework.converter.actions;

import se.elnolia.cello.aueframework.converter.MoDataWrapper;
import se.elnolia.cello.moframework.ReferenceAttribute;

public class AddReferenceAttrAction implements MoDataAction {

    private final String name;

    private final boolean notify;

    public AddReferenceAttrAction(String name, boolean notify) {
        this.name = name;
        this.notify = notify;
    }

    public String apply(MoDataWrapper data) {
        data.registerPersistentAttr(new ReferenceAttribute(name, notify));
        return "added " + name;
    }
}
