package se.elnolia.cello.iptransport.mom;

/**
 * Check of the MaintenanceAssociationType enum - check if value belongs to range 0-2.
 */
public class EnumMaintenanceAssociationTypeCheck {
    public static final int[] VALUES_ARRAY = new int[]{EnumMaintenanceAssociationType.PRIMARY_VID, EnumMaintenanceAssociationType.STRING, EnumMaintenanceAssociationType.INTEGER};

}
