// Stand-in for the node platform's product inventory (outside code): one capacity key.
package se.elnolia.cello.productinventory;

public class LicenseCapacityData {
    private final String text;

    public LicenseCapacityData(String keyId, String description, String startDate, String endDate,
            String capacity, String hardLimit) {
        text = "{keyId=" + keyId + ",description=" + description + ",startDate=" + startDate + ",endDate="
                + endDate + ",capacity=" + capacity + ",hardLimit=" + hardLimit + "}";
    }

    public String toString() {
        return text;
    }
}
