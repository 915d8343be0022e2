/*
 * Adds two string attributes, docLibUserDefined and docLibSystemSettable, to ManagedElementData MO
 * data during conversion, using a modifier that is set up, given its queued actions and then
 * executed against the context.
 */
package se.elnolia.cello.managedelement;

import se.elnolia.cello.aueframework.common.AueException;
import se.elnolia.cello.aueframework.converter.ChangeSet;
import se.elnolia.cello.aueframework.converter.ConverterContext;
import se.elnolia.cello.aueframework.converter.MoDataModifier;
import se.elnolia.cello.aueframework.converter.MoDataModifierImpl;
import se.elnolia.cello.aueframework.converter.actions.AddStringAttrAction;

public class CPP6_LSV20_Changes implements ChangeSet, ManagedElementAueConstants {
	private static final String DOC_LIB_USER_DEFINED = "docLibUserDefined";
	private static final String DOC_LIB_SYSTEM_SETTABLE = "docLibSystemSettable";


	@Override
	public void apply(ConverterContext context) throws AueException {

		MoDataModifier moDataModifier = new MoDataModifierImpl();
		moDataModifier.setup(MANAGEDELEMENTDATA, 6000, 6100);

		// Both attributes get an empty string as the third argument; they differ only in the
		// boolean flag, which is true here and false on the next one.
		moDataModifier.add(new AddStringAttrAction(DOC_LIB_USER_DEFINED, true, ""));
		moDataModifier.add(new AddStringAttrAction(DOC_LIB_SYSTEM_SETTABLE, false, ""));

		moDataModifier.execute(context);
	}
}
