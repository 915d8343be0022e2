/*
 * Applies a change set for the Security MO: it builds a modifier, sets it up, adds one test action
 * and executes it against the given converter context.
 */
package se.elnolia.cello.security;

import se.elnolia.cello.aueframework.common.AueException;
import se.elnolia.cello.aueframework.converter.ChangeSet;
import se.elnolia.cello.aueframework.converter.ConverterContext;
import se.elnolia.cello.aueframework.converter.MoDataModifier;
import se.elnolia.cello.aueframework.converter.MoDataModifierImpl;
import se.elnolia.cello.aueframework.converter.actions.TestAction;

/**
 * First set of changes for the Security MO, revision 5100
 */
public class FirstChanges implements ChangeSet, SecurityAueConstants {
    
    @Override
    public void apply(ConverterContext ctx) throws AueException {
        // A new modifier is created on each call, so nothing carries over between applications.
        MoDataModifier moDataModifier = new MoDataModifierImpl();
        // Setup comes before add and execute here, and both numeric arguments get the same value,
        // 5100.
        moDataModifier.setup(SECURITY, 5100, 5100);
            moDataModifier.add(new TestAction("Updating Security Mo revision 5100"));
            // Any AueException thrown here is not caught and passes on to the caller of apply.
            moDataModifier.execute(ctx);
        }
}
