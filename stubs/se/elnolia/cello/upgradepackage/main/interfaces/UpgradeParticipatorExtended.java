// Stand-in for the upgrade engine's UpgradeParticipatorExtended interface (outside code): a part that
// the upgrade master tells of each upgrade trigger and that confirms it to the master.
package se.elnolia.cello.upgradepackage.main.interfaces;

public interface UpgradeParticipatorExtended {

    String participatorName();

    void triggerIndicated(UpgradeMasterExtended upgradeSubject, String trigger, int confirmValue);
}
