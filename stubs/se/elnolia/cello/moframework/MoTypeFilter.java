// Stand-in for the node platform's MO framework (outside code): selects MOs of one type.
package se.elnolia.cello.moframework;

public class MoTypeFilter {

    private final String type;

    public MoTypeFilter(String type) {
        this.type = type;
    }

    public boolean accept(ManagedObject mo) {
        return type.equals(mo.getType());
    }
}
