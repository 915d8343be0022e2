// The start's `inventory` command (stand-in for the node platform's product inventory view): prints
// what the licence product registered in the ProductRepository tells: software licence target, key
// file installation time and sequence number, capacity and feature keys.
package se.elnolia.cello.node;

import se.elnolia.cello.productinventory.LicenseProductData;
import se.elnolia.cello.productinventory.ProductRepository;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.util.library.Lib;

public class InventoryCommand implements Command {
    public String run(Node node, Coordinator coordinator, String[] args) throws Exception {
        LicenseProductData license = ProductRepository.instance().getLicense();
        if (license == null) {
            return "no licence product registered";
        }
        return "swlt=" + license.getSwlt(coordinator)
                + "\ninstallationTime=" + license.getInstallationTime(coordinator)
                + "\ninstallationSeqNumber=" + license.getInstallationSeqNumber(coordinator)
                + "\ncapacityKeys=" + Lib.toString(license.getLicenseCapacityList(coordinator))
                + "\nfeatureKeys=" + Lib.toString(license.getLicenseFeatureList(coordinator));
    }
}
