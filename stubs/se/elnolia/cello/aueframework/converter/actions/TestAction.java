// Stand-in for the upgrade engine's (AUE framework's) test action (outside code): changes nothing,
// traces its text.
package se.elnolia.cello.aueframework.converter.actions;

import se.elnolia.cello.aueframework.converter.MoDataWrapper;
import se.elnolia.cello.support.debug.MessageLog;

public class TestAction implements MoDataAction {

    private final String text;

    public TestAction(String text) {
        this.text = text;
    }

    public String apply(MoDataWrapper data) {
        MessageLog.info(TestAction.class, data.getLocalDistinguishedName() + ": " + text);
        return text;
    }
}
