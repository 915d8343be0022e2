// Stand-in for the node's common MOM definitions (outside code): the deactivated/activated values.
package se.elnolia.cello.mom.commondefinitions;

public interface EnumStateVals {
    public static final int DEACTIVATED = 0;
    public static final int ACTIVATED = 1;

    public static final int[] VALUES_ARRAY = new int[]{DEACTIVATED, ACTIVATED};
}
