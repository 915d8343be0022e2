// Stand-in for the upgrade engine's TriggerCentral (outside code): the registered upgrade participators,
// each told of a trigger that the upgrade master indicates.
package se.elnolia.cello.upgradepackage.main.interfaces;

import java.util.ArrayList;
import java.util.List;

public class TriggerCentral {

    private static final TriggerCentral INSTANCE = new TriggerCentral();

    private final List<UpgradeParticipatorExtended> participators = new ArrayList<UpgradeParticipatorExtended>();

    public static TriggerCentral instance() {
        return INSTANCE;
    }

    public synchronized void addUpgradeParticipator(UpgradeParticipatorExtended participator) {
        participators.add(participator);
    }

    public synchronized void removeUpgradeParticipator(UpgradeParticipatorExtended participator) {
        participators.remove(participator);
    }

    /** Tells each participator of the trigger; walks a copy, since participators remove themselves meanwhile. */
    public void indicateTrigger(UpgradeMasterExtended master, String trigger, int value) {
        List<UpgradeParticipatorExtended> copy;
        synchronized (this) {
            copy = new ArrayList<UpgradeParticipatorExtended>(participators);
        }
        for (UpgradeParticipatorExtended participator : copy) {
            participator.triggerIndicated(master, trigger, value);
        }
    }
}
