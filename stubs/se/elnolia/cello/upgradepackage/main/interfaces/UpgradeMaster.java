// Stand-in for the upgrade engine's UpgradeMaster interface (outside code): takes a participator's
// confirm of a trigger.
package se.elnolia.cello.upgradepackage.main.interfaces;

public interface UpgradeMaster {

    void triggerConfirmed(UpgradeParticipatorExtended participator, String trigger, boolean ok);
}
