// Stand-in for the upgrade engine's (AUE framework's) action (outside code): renames an attribute of
// the MoData, keeping its value and notification flag.
package se.elnolia.cello.aueframework.converter.actions;

import se.elnolia.cello.aueframework.common.AueException;
import se.elnolia.cello.aueframework.converter.MoDataWrapper;

public class RenameAttributeAction implements MoDataAction {

    private final String oldName;

    private final String newName;

    public RenameAttributeAction(String oldName, String newName) {
        this.oldName = oldName;
        this.newName = newName;
    }

    public String apply(MoDataWrapper data) throws AueException {
        data.replaceAttribute(oldName, newName, data.getAttribute(oldName) != null && data.getAttribute(oldName).isNotify());
        return "renamed " + oldName + " to " + newName;
    }
}
