// Stand-in for the node's common MOM definitions (outside code): the administrative state values.
package se.elnolia.cello.mom.commondefinitions;

public interface EnumAdmState {
    public static final int LOCKED = 0;
    public static final int UNLOCKED = 1;
    public static final int SHUTTING_DOWN = 2;

    public static final int[] VALUES_ARRAY = new int[]{LOCKED, UNLOCKED, SHUTTING_DOWN};
}
