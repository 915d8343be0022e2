// Stand-in for the node platform's product inventory (outside code): what a licence product tells
// the inventory (software licence target, key file installation, capacity and feature keys).
package se.elnolia.cello.productinventory;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface LicenseProductData {
    SwltData getSwlt(Coordinator coordinator) throws MoAccessException;

    String getInstallationTime(Coordinator coordinator) throws MoAccessException;

    String getInstallationSeqNumber(Coordinator coordinator) throws MoAccessException;

    LicenseCapacityData[] getLicenseCapacityList(Coordinator coordinator) throws MoAccessException;

    LicenseFeatureData[] getLicenseFeatureList(Coordinator coordinator) throws MoAccessException;
}
