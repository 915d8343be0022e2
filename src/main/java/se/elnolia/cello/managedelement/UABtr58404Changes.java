/*
 * Renames three ManagedElement attributes to their mim-prefixed names during conversion; the
 * conversion chain uses this class on two steps, one on each branch.
 */
package se.elnolia.cello.managedelement;

import se.elnolia.cello.aueframework.common.AueException;
import se.elnolia.cello.aueframework.converter.ChangeSet;
import se.elnolia.cello.aueframework.converter.ConverterContext;
import se.elnolia.cello.aueframework.converter.MoDataModifier;
import se.elnolia.cello.aueframework.converter.MoDataModifierImpl;
import se.elnolia.cello.aueframework.converter.actions.RenameAttributeAction;

public class UABtr58404Changes implements ChangeSet, ManagedElementAueConstants {

	@Override
	public void apply(ConverterContext context) throws AueException {

		MoDataModifier moDataModifier = new MoDataModifierImpl();
		// The renames are queued in order after setup and take effect only when execute runs
		// against the context; setup receives ManagedElement with 6000 and 6010.
		moDataModifier.setup(MANAGEDELEMENT, 6000, 6010);

		/* Renaming ModelType to mimName object.	*/  
		moDataModifier.add(new RenameAttributeAction("ModelType", "mimName"));
		
		/* Renaming ModelVersion to mimVersion object.	*/
		moDataModifier.add(new RenameAttributeAction("ModelVersion", "mimVersion"));

		/* Renaming ModelRelease to mimRelease object.	*/
		moDataModifier.add(new RenameAttributeAction("ModelRelease", "mimRelease"));
		
		moDataModifier.execute(context);
	}
}
