// Stand-in for the upgrade engine's (AUE framework's) action (outside code): adds a string attribute
// with a default value to the MoData.
package se.elnolia.cello.aueframework.converter.actions;

import se.elnolia.cello.aueframework.converter.MoDataWrapper;
import se.elnolia.cello.moframework.StringAttribute;

public class AddStringAttrAction implements MoDataAction {

    private final String name;

    private final boolean notify;

    private final String value;

    public AddStringAttrAction(String name, boolean notify, String value) {
        this.name = name;
        this.notify = notify;
        this.value = value;
    }

    public String apply(MoDataWrapper data) {
        data.registerPersistentAttr(new StringAttribute(name, notify, value));
        return "added " + name;
    }
}
