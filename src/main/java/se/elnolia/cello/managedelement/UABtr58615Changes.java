/*
 * Removes the syncModeOperation attribute from ManagedElementData MO data; the conversion chain
 * runs it on the two steps that end at CPP7.0 LSV32.
 */
package se.elnolia.cello.managedelement;

import se.elnolia.cello.aueframework.common.AueException;
import se.elnolia.cello.aueframework.converter.ChangeSet;
import se.elnolia.cello.aueframework.converter.ConverterContext;
import se.elnolia.cello.aueframework.converter.MoDataModifier;
import se.elnolia.cello.aueframework.converter.MoDataModifierImpl;
import se.elnolia.cello.aueframework.converter.actions.RemoveAttributeAction;

public class UABtr58615Changes implements ChangeSet, ManagedElementAueConstants {

	@Override
	public void apply(ConverterContext context) throws AueException {

		MoDataModifier moDataModifier = new MoDataModifierImpl();

		// Setup gets ManagedElementData with 6100 and 7000 and comes before add, as in every
		// change set here.
		moDataModifier.setup(MANAGEDELEMENTDATA, 6100, 7000);
		moDataModifier.add(new RemoveAttributeAction("syncModeOperation"));
		moDataModifier.execute(context);
	}

}
