/*
 * Converts Lag managed-object data by adding an ethernetPortRef sequence attribute through a
 * modifier that is set up, given its action and then executed.
 */
package se.elnolia.cello.extethswitch;

import se.elnolia.cello.aueframework.common.AueException;
import se.elnolia.cello.aueframework.converter.ChangeSet;
import se.elnolia.cello.aueframework.converter.ConverterContext;
import se.elnolia.cello.aueframework.converter.MoDataModifier;
import se.elnolia.cello.aueframework.converter.MoDataModifierImpl;
import se.elnolia.cello.aueframework.converter.actions.AddSequenceAttrAction;

public class CAXChanges implements ChangeSet, ExtEthSwitchAueConstants {

	@Override
	public void apply(ConverterContext context) throws AueException {
		MoDataModifier modifier = new MoDataModifierImpl();
		modifier.setup(LAG, 8000, 13000);
		modifier.add(new AddSequenceAttrAction("ethernetPortRef",true));
		// Execution comes last, so the setup and the added action are both in place when the
		// context is changed.
		modifier.execute(context);
	}
}
