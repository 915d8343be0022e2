// Stand-in for the upgrade engine's (AUE framework's) reader of a managed area's revision in an upgrade
// package (outside code): the package being installed names, for each mopplet class it holds, the
// managed area's product number and revision (install, done by the engine's part of the start).
package se.elnolia.cello.aueframework.common;

import java.util.HashMap;
import java.util.Map;

import se.elnolia.cello.moframework.Mopplet;

public class MaPackageRevisionReader {

    private static final Map<String, Object[]> PACKAGE = new HashMap<String, Object[]>();

    private final Mopplet mopplet;

    public MaPackageRevisionReader(Mopplet mopplet) {
        this.mopplet = mopplet;
    }

    /** The package holds the managed area of this mopplet class at that product number and revision. */
    public static synchronized void install(String moppletClass, ProductNumber productNumber, String revision) {
        PACKAGE.put(moppletClass, new Object[] { productNumber, revision });
    }

    private Object[] entry() throws AueException {
        synchronized (MaPackageRevisionReader.class) {
            Object[] entry = PACKAGE.get(mopplet.getClass().getName());
            if (entry == null) {
                throw new AueException("The upgrade package names no revision for " + mopplet.getClass().getName());
            }
            return entry;
        }
    }

    public ProductNumber getProductNumber() throws AueException {
        return (ProductNumber) entry()[0];
    }

    public String getRevision() throws AueException {
        return (String) entry()[1];
    }
}
