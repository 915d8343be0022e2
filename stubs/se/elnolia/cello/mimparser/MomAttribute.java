// Stand-in for the MIM parser (outside code): an attribute of an MO class.
package se.elnolia.cello.mimparser;

public class MomAttribute {

    private final String name;
    private final boolean interfaceOnly;

    public MomAttribute(String name, boolean interfaceOnly) {
        this.name = name;
        this.interfaceOnly = interfaceOnly;
    }

    public String getName() {
        return name;
    }

    /**
     * @return true if the attribute exists only in the interface, not on the MOs.
     */
    public boolean isInterfaceOnly() {
        return interfaceOnly;
    }
}
