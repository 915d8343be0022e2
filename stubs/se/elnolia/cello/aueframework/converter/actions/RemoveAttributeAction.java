// Stand-in for the upgrade engine's (AUE framework's) action (outside code): removes an attribute from
// the MoData.
package se.elnolia.cello.aueframework.converter.actions;

import se.elnolia.cello.aueframework.converter.MoDataWrapper;

public class RemoveAttributeAction implements MoDataAction {

    private final String name;

    public RemoveAttributeAction(String name) {
        this.name = name;
    }

    public String apply(MoDataWrapper data) {
        data.removeAttribute(name);
        return "removed " + name;
    }
}
