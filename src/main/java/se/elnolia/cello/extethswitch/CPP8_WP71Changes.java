/*
 * Converts EthernetSwitchModulePort data by adding a lagRef reference attribute, in the same
 * setup, add and execute order as CAXChanges and CPP8_1_LinkAggregationChanges.
 */
package se.elnolia.cello.extethswitch;

import se.elnolia.cello.aueframework.common.AueException;
import se.elnolia.cello.aueframework.converter.ChangeSet;
import se.elnolia.cello.aueframework.converter.ConverterContext;
import se.elnolia.cello.aueframework.converter.MoDataModifier;
import se.elnolia.cello.aueframework.converter.MoDataModifierImpl;
import se.elnolia.cello.aueframework.converter.actions.AddReferenceAttrAction;

public class CPP8_WP71Changes implements ChangeSet, ExtEthSwitchAueConstants {

	@Override
	public void apply(ConverterContext context) throws AueException {
		// A new modifier is made on each apply call, so no modifier state carries over between
		// conversions.
		MoDataModifier modifier = new MoDataModifierImpl();
		modifier.setup(ETHERNETSWITCHMODULEPORT, 7000, 8000);
		modifier.add(new AddReferenceAttrAction("lagRef",true));
		modifier.execute(context);
	}
}
