/*
 * Runs a single test action on ManagedElement MO data, with 6000 given as both numbers to setup;
 * the first step of the ManagedElement conversion chain uses it as its change set.
 */
package se.elnolia.cello.managedelement;

import se.elnolia.cello.aueframework.common.AueException;
import se.elnolia.cello.aueframework.converter.ChangeSet;
import se.elnolia.cello.aueframework.converter.ConverterContext;
import se.elnolia.cello.aueframework.converter.MoDataModifier;
import se.elnolia.cello.aueframework.converter.MoDataModifierImpl;
import se.elnolia.cello.aueframework.converter.actions.TestAction;

public class FirstChanges implements ChangeSet, ManagedElementAueConstants {
	@Override
	public void apply(ConverterContext context) throws AueException {

		MoDataModifier moDataModifier = new MoDataModifierImpl();
		moDataModifier.setup(MANAGEDELEMENT, 6000, 6000);

		moDataModifier.add(new TestAction("Updating ManagedElement Mo revision 6000"));

		moDataModifier.execute(context);
	}

}
