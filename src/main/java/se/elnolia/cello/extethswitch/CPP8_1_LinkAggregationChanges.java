/*
 * Converts EthernetSwitchPort data by applying a change-notification action to lagRef, using a
 * modifier that is set up for that class, given the action and then executed.
 */
package se.elnolia.cello.extethswitch;

import se.elnolia.cello.aueframework.common.AueException;
import se.elnolia.cello.aueframework.converter.ChangeSet;
import se.elnolia.cello.aueframework.converter.ConverterContext;
import se.elnolia.cello.aueframework.converter.MoDataModifier;
import se.elnolia.cello.aueframework.converter.MoDataModifierImpl;
import se.elnolia.cello.aueframework.converter.actions.ChangeNotificationAction;

public class CPP8_1_LinkAggregationChanges implements ChangeSet, ExtEthSwitchAueConstants {

	@Override
	public void apply(ConverterContext context) throws AueException {
		MoDataModifier modifier = new MoDataModifierImpl();
		// Setup comes before add and execute, binding the modifier to EthernetSwitchPort before
		// the action is attached.
		modifier.setup(ETHERNETSWITCHPORT, 8000, 8001);
		modifier.add(new ChangeNotificationAction("lagRef",true));
		modifier.execute(context);
	}
}
