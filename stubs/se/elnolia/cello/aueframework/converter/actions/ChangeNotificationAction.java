// Stand-in for the upgrade engine's (AUE framework's) action (outside code): sets whether changes of
// an attribute of the MoData are notified (AVC).
package se.elnolia.cello.aueframework.converter.actions;

import se.elnolia.cello.aueframework.common.AueException;
import se.elnolia.cello.aueframework.converter.MoDataWrapper;

public class ChangeNotificationAction implements MoDataAction {

    private final String name;

    private final boolean notify;

    public ChangeNotificationAction(String name, boolean notify) {
        this.name = name;
        this.notify = notify;
    }

    public String apply(MoDataWrapper data) throws AueException {
        data.replaceAttribute(name, name, notify);
        return name + " notification " + notify;
    }
}
