/*
 * Integer codes for PV negotiation: alarm acceptance flags, initiate-service results, management
 * types and attribute type identifiers, all kept as plain int constants.
 */
package se.elnolia.cello.session;

/*
 * Constants for MAOFRO_PV_NEGOTIATION
 */
public class SessionConstants {
    public static final int MAOFRO_ALARM_NOT_ACCEPTED = 0; /* Alarm not accepted */ 
    public static final int MAOFRO_ALARM_ACCEPTED = 1; /* Alarm has been accepted */

    /**
     * ResultMaoFro.
     */
    public static final int MAOFRO_INIT_SERVICE_CFM = 1; /* confirmed */
    public static final int MAOFRO_INIT_SERVICE_SUS = 2; /* suspended */
    public static final int MAOFRO_INIT_SERVICE_REJ = 3; /* rejected */
    
    /**
     * Management types.
     */
    public static final int MAOFRO_MGMT_TYPE_1 = 1;
    /**
     * The values 1 and 2 also appear among the alarm and initiate-service codes, so a bare number
     * does not identify its group.
     */
    public static final int MAOFRO_MGMT_TYPE_2 = 2;

    //MaoFro Attribute Types
    public static final int MAOFRO_INIT_PV_FIRSTWANTED = 10;
    public static final int MAOFRO_INIT_PV_SECONDWANTED = 11;
    /**
     * Attribute types run from 10 to 18 but are not declared in numeric order: THIRDWANTED is 18,
     * numbered after REASON_FOR_REJ at 17.
     */
    public static final int MAOFRO_INIT_PV_THIRDWANTED = 18;
    public static final int MAOFRO_INIT_PV_LOWESTALARM = 12;
    public static final int MAOFRO_INIT_PV_SERVER = 13;
    public static final int MAOFRO_INIT_PV_PREFERRED = 14; 
    public static final int MAOFRO_INIT_PV_ALARMONLY = 15;
    public static final int MAOFRO_INIT_CLIENT_ID = 16;
    public static final int MAOFRO_INIT_REASON_FOR_REJ = 17;
    
}
