package se.elnolia.cello.iptransport.mom;

/** This enum describes the possible drop mechanisms */
public interface EnumDropMechanism {
    public static final int TAIL_DROP = 0;
    public static final int RED = 1;

    static final int[] VALUES_ARRAY = new int[]{TAIL_DROP, RED};
}
