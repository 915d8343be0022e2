package se.elnolia.cello.nex.viewservices.model;

/**
 * How an element of a view model relates to the element above it.
 */
public class Relation {

    public static final int CHILDREN = 1;
    public static final int PARENT = 2;
    public static final int REFERENCE = 3;
    public static final int MO_FOLDER = 4;
    public static final int CONTAINMENT = 5;
    public static final int MO = 6;

    private final int type;
    private final ViewElementDataI data;

    /**
     * @param type One of CHILDREN, PARENT, REFERENCE, MO_FOLDER, CONTAINMENT and MO.
     */
    public Relation(int type, ViewElementDataI data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public ViewElementDataI getData() {
        return data;
    }
}
