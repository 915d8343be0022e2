package se.elnolia.cello.iptransport.mom;

/** This enum describes the maintenance association types */
public interface EnumMaintenanceAssociationType {
    public static final int PRIMARY_VID = 0;
    public static final int STRING = 1;
    public static final int INTEGER = 2;

    static final int[] VALUES_ARRAY = new int[]{PRIMARY_VID, STRING, INTEGER};
}
