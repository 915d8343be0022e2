// The start's `trigger NAME [VALUE]` command, a stand-in for the node's upgrade master (outside code):
// indicates the upgrade trigger NAME with the confirm value VALUE (default 0) to every participator
// registered with TriggerCentral, and prints each participator's confirm, one line each:
//   PARTICIPATOR confirmed NAME: true|false [error texts]
package se.elnolia.cello.node;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.upgradepackage.main.interfaces.TriggerCentral;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradeMasterExtended;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradeParticipatorExtended;

public class TriggerCommand implements Command {

    public String run(Node node, Coordinator coordinator, String[] args) throws Exception {
        final List<String> confirms = new ArrayList<String>();
        TriggerCentral.instance().indicateTrigger(new UpgradeMasterExtended() {
            public void triggerConfirmed(UpgradeParticipatorExtended participator, String trigger, boolean ok) {
                triggerConfirmed(participator, trigger, ok, new String[0]);
            }

            public void triggerConfirmed(UpgradeParticipatorExtended participator, String trigger, boolean ok,
                    String[] errors) {
                confirms.add(participator.participatorName() + " confirmed " + trigger + ": " + ok
                        + (errors.length > 0 ? " " + Arrays.toString(errors) : ""));
            }
        }, args[0], args.length > 1 ? Integer.parseInt(args[1]) : 0);
        return confirms.isEmpty() ? "no participator confirmed " + args[0] : String.join("\n", confirms);
    }
}
