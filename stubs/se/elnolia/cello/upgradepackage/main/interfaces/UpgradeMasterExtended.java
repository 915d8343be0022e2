// Stand-in for the upgrade engine's UpgradeMasterExtended interface (outside code): also takes a
// refused confirm with its error texts.
package se.elnolia.cello.upgradepackage.main.interfaces;

public interface UpgradeMasterExtended extends UpgradeMaster {

    void triggerConfirmed(UpgradeParticipatorExtended participator, String trigger, boolean ok, String[] errors);
}
