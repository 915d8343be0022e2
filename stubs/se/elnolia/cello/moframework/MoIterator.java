// Stand-in for the node platform's MO framework (outside code): an iteration over MOs.
package se.elnolia.cello.moframework;

import java.util.List;

public class MoIterator {

    private final List<ManagedObject> mos;

    private int next = 0;

    public MoIterator(List<ManagedObject> mos) {
        this.mos = mos;
    }

    public int size() {
        return mos.size();
    }

    public boolean hasMoreElements() {
        return next < mos.size();
    }

    public ManagedObject nextMo() {
        return mos.get(next++);
    }

    public Object nextElement() {
        return nextMo();
    }
}
