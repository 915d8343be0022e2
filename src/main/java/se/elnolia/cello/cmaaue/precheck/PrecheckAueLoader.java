/*
 * Registers itself with the trigger central when loaded and, on each extended trigger, runs an OAM
 * IP validation on the node, then confirms the trigger to the upgrade master. A validation
 * rejection confirms failure with one error message. Any other exception is only logged and still
 * confirms success. Both exception paths deregister the participator before confirming.
 */
package se.elnolia.cello.cmaaue.precheck;

import se.elnolia.cello.mao.OperationNotAllowedException;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.support.util.ExceptionHelper;
import se.elnolia.cello.upgradepackage.main.interfaces.DynamicClass;
import se.elnolia.cello.upgradepackage.main.interfaces.TriggerCentral;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradeMaster;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradeMasterExtended;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradeParticipatorExtended;

public class PrecheckAueLoader implements UpgradeParticipatorExtended,
		DynamicClass {

	// DynamicClass Operations

	public void init() {
		// Registration is what routes triggerIndicated calls to this object; terminate undoes it.
		TriggerCentral.instance().addUpgradeParticipator(this);
	}

	public void terminate() {
		MessageLog.info(this.getClass(), " Precheck AUE :: Operation terminate() called ");
		TriggerCentral.instance().removeUpgradeParticipator(this);

	}

	// UpgradeParticipator Operation

	public String participatorName() {
		return "AUE participator: " + this.getClass().getName();
	}

	public void triggerIndicated(UpgradeMaster upgradeSubject, String trigger) {
		MessageLog.traceError(this.getClass(), " SHALL NOT BE INVOKED AT ALL");
	}

	public void triggerIndicated(UpgradeMasterExtended upgradeSubject,
			String inTrigger, int confirmValue) {
		// Sized for the single message set in the rejection path; it is passed only when ok is
		// false.
		String errors[] = new String[1];
		boolean ok = true;

		IpValidateAction ipAction = new IpValidateAction();
		try {
			ipAction.validateOAMConfigOnNode();
		} catch (OperationNotAllowedException e) {
			MessageLog.info(this.getClass(), "Thrown exception is "
					+ e.toString()
					+ ExceptionHelper.stackToString(e.getStackTrace()));
			ok = false;
			errors[0] = "Several OAM Links are configured with same or overlapping subnets. They must belong to different subnets";
			TriggerCentral.instance().removeUpgradeParticipator(this);
		} catch (Exception e) {
			MessageLog.info(this.getClass(), "Exception caught: "
					+ e.toString()
					+ ExceptionHelper.stackToString(e.getStackTrace()));
			// Unexpected errors do not block the upgrade; only OperationNotAllowedException yields
			// a negative confirmation.
			ok = true;
			TriggerCentral.instance().removeUpgradeParticipator(this);
		}
		
		if (!ok) {
			upgradeSubject.triggerConfirmed(this, inTrigger, false, errors);
		} else {
			upgradeSubject.triggerConfirmed(this, inTrigger, ok);
		}
	}
}
