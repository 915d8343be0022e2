package se.elnolia.cello.nex.viewservices.model;

/**
 * How an element of a view model relates to the element above it.
 */
public class Relation {

    private final int type;
    private final ViewElementDataI data;

    /**
     * @param type 1 children, 2 parent, 3 reference, 4 MO folder, 5 containment or 6 MO.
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
