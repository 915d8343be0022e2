package se.elnolia.cello.nex.viewservices.model;

/**
 * A child or parent attribute of a view element: the attribute that relates its MOs to the MOs above.
 */
public class ChPaAttrData {

    /** The attribute of the parent MO, or null. */
    public final String parentAttribute;
    /** The attribute of the child MO, or null. */
    public final String childAttribute;
    /** The MO class, or null. */
    public final String moClass;

    public ChPaAttrData(String parentAttribute, String childAttribute, String moClass, int scope) {
        this.parentAttribute = parentAttribute;
        this.childAttribute = childAttribute;
        this.moClass = moClass;
    }
}
