/*
 * Adds a sequence attribute named healthCheckSchedule to ManagedElement MO data through the
 * modifier's setup, add and execute sequence.
 */
package se.elnolia.cello.managedelement;

import se.elnolia.cello.aueframework.common.AueException;
import se.elnolia.cello.aueframework.converter.ChangeSet;
import se.elnolia.cello.aueframework.converter.ConverterContext;
import se.elnolia.cello.aueframework.converter.MoDataModifier;
import se.elnolia.cello.aueframework.converter.MoDataModifierImpl;
import se.elnolia.cello.aueframework.converter.actions.AddSequenceAttrAction;

public class HealthCheckChanges implements ChangeSet, ManagedElementAueConstants {

	@Override
	public void apply(ConverterContext context) throws AueException {
		MoDataModifier moDataModifier = new MoDataModifierImpl();
		// Setup gets the ManagedElement type with 6010 and 6100; the conversion chain reuses this
		// same class on two steps, one on each branch.
		moDataModifier.setup(MANAGEDELEMENT, 6010, 6100);

		moDataModifier.add(new AddSequenceAttrAction("healthCheckSchedule", false));

		moDataModifier.execute(context);

	}

}
