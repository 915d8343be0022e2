// Stand-in for the node platform's product inventory (outside code): holds the licence product data
// that the licensing part registers, for the inventory to read (the start's `inventory` command).
package se.elnolia.cello.productinventory;

public class ProductRepository {
    private static final ProductRepository INSTANCE = new ProductRepository();

    private LicenseProductData license;

    public static ProductRepository instance() {
        return INSTANCE;
    }

    public synchronized void registerLicense(LicenseProductData license) {
        this.license = license;
    }

    /** @return the licence product data registered last, or null */
    public synchronized LicenseProductData getLicense() {
        return license;
    }
}
