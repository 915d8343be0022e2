// Stand-in for the node platform's product inventory (outside code): one feature key.
package se.elnolia.cello.productinventory;

public class LicenseFeatureData {
    private final String text;

    public LicenseFeatureData(String keyId, String description, String startDate, String endDate) {
        text = "{keyId=" + keyId + ",description=" + description + ",startDate=" + startDate + ",endDate="
                + endDate + "}";
    }

    public String toString() {
        return text;
    }
}
