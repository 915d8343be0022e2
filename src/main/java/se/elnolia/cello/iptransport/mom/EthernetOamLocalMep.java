/*
 * Declares the attribute names, bounds and defaults of an Ethernet OAM local MEP managed object,
 * and typed accessors that read or write each attribute within a transaction Coordinator. The
 * String constants are attribute keys. The _MIN, _MAX, _LENGTH and _DEFAULT constants that follow
 * a key give the allowed range and initial value for that attribute. Attributes with only a
 * getter, such as the states, the defect and the pm counters, are read-only through this
 * interface. Every accessor and both actions take the Coordinator as their last argument and can
 * throw MoAccessException.
 */
package se.elnolia.cello.iptransport.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;

public interface EthernetOamLocalMep {
    /**
     * Key of the identifying attribute; unlike the other keys it starts with a capital letter, and
     * no accessor here reads it.
     */
    public static final String ETHERNET_OAM_LOCAL_MEP_ID = "EthernetOamLocalMepId";
    public static final String USER_LABEL = "userLabel";
    /**
     * A label may be 0 to 128 characters long, so the empty default is inside the range.
     */
    public static final int USER_LABEL_MIN_LENGTH = 0;
    public static final int USER_LABEL_MAX_LENGTH = 128;
    public static final String USER_LABEL_DEFAULT = "";
    public static final String ETHERNET_REF = "ethernetRef";
    public static final String MAINTENANCE_DOMAIN_LEVEL = "maintenanceDomainLevel";
    /**
     * Levels run from 0 to 7 inclusive; no default constant is declared for this attribute.
     */
    public static final int MAINTENANCE_DOMAIN_LEVEL_MIN = 0;
    public static final int MAINTENANCE_DOMAIN_LEVEL_MAX = 7;
    /**
     * vLan has no range or default constants, and its accessors use boolean.
     */
    public static final String V_LAN = "vLan";
    public static final String VID = "vid";
    /**
     * vid accepts 0 through 4094 and starts at 1.
     */
    public static final int VID_MIN = 0;
    public static final int VID_MAX = 4094;
    public static final int VID_DEFAULT = 1;
    /**
     * Key of a pm counter; like every pm key below, it has a getter but no setter.
     */
    public static final String PM_DOT1AG_CFM_MEP_LBR_OUT = "pmDot1agCfmMepLbrOut";
    public static final String AVAILABILITY_STATUS = "availabilityStatus";
    public static final String OPERATIONAL_STATE = "operationalState";
    public static final String MAINTENANCE_DOMAIN_NAME = "maintenanceDomainName";
    public static final String MAINTENANCE_DOMAIN_NAME_DEFAULT = "";
    public static final String MAINTENANCE_ASSOCIATION_NAME = "maintenanceAssociationName";
    /**
     * The association name default is the one-character string "0", not the empty string used for
     * the domain name default.
     */
    public static final String MAINTENANCE_ASSOCIATION_NAME_DEFAULT = "0";
    public static final String CCM_INTERVAL = "ccmInterval";
    /**
     * ccmInterval allows exactly four values, because each MIN/MAX pair is equal: 1, 10, 60 or
     * 600. A value such as 30 falls in no pair. The default, 1, is the first of these values.
     */
    public static final int CCM_INTERVAL_MIN = 1;
    public static final int CCM_INTERVAL_MAX = 1;
    public static final int CCM_INTERVAL_MIN_2 = 10;
    public static final int CCM_INTERVAL_MAX_2 = 10;
    public static final int CCM_INTERVAL_MIN_3 = 60;
    public static final int CCM_INTERVAL_MAX_3 = 60;
    public static final int CCM_INTERVAL_MIN_4 = 600;
    public static final int CCM_INTERVAL_MAX_4 = 600;
    public static final int CCM_INTERVAL_DEFAULT = 1;
    public static final String MEP_IDENTIFIER = "mepIdentifier";
    /**
     * MEP identifiers run from 1 to 8191, so 0 is excluded; the default is the lowest legal value.
     */
    public static final int MEP_IDENTIFIER_MIN = 1;
    public static final int MEP_IDENTIFIER_MAX = 8191;
    public static final int MEP_IDENTIFIER_DEFAULT = 1;
    public static final String PCP = "pcp";
    /**
     * pcp runs from 0 to 7, and its default sits at the top of that range.
     */
    public static final int PCP_MIN = 0;
    public static final int PCP_MAX = 7;
    public static final int PCP_DEFAULT = 7;
    public static final String CCM_ENABLED = "ccmEnabled";
    public static final boolean CCM_ENABLED_DEFAULT = false;
    public static final String MAINTENANCE_ASSOCIATION_TYPE = "maintenanceAssociationType";
    /**
     * The association type defaults to 2 and the domain type to 0; neither has range constants.
     */
    public static final int MAINTENANCE_ASSOCIATION_TYPE_DEFAULT = 2;
    public static final String MAINTENANCE_DOMAIN_TYPE = "maintenanceDomainType";
    public static final int MAINTENANCE_DOMAIN_TYPE_DEFAULT = 0;
    public static final String ETHERNET_OAM_ALARM_CONFIG = "ethernetOamAlarmConfig";
    /**
     * The alarm config default is null rather than a Struct, so code that uses the default must
     * handle null.
     */
    public static final Struct ETHERNET_OAM_ALARM_CONFIG_DEFAULT = null;
    /**
     * mepDefect is a Struct exposed only through a getter.
     */
    public static final String MEP_DEFECT = "mepDefect";
    public static final String PM_DOT1AG_CFM_MEP_CCM_SEQUENCE_ERRORS = "pmDot1agCfmMepCcmSequenceErrors";
    public static final String PM_DOT1AG_CFM_MEP_CCI_SENT_CCMS = "pmDot1agCfmMepCciSentCcms";
    public static final String PM_DOT1AG_CFM_MEP_LBR_IN = "pmDot1agCfmMepLbrIn";
    public static final String PM_DOT1AG_CFM_MEP_LBR_BAD_MSDU = "pmDot1agCfmMepLbrBadMsdu";
    public static final String PM_DOT1AG_CFM_MEP_UNEXP_LTR_IN = "pmDot1agCfmMepUnexpLtrIn";

    /**
     * Type name string, identical to the interface name.
     */
    public static final String TYPE_NAME = "EthernetOamLocalMep";

    public String getUserLabel(Coordinator coordinator) throws MoAccessException;
    public void setUserLabel(String value,Coordinator coordinator) throws MoAccessException;

    /**
     * ethernetRef holds a reference to another ManagedObject, not an identifier string.
     */
    public ManagedObject getEthernetRef(Coordinator coordinator) throws MoAccessException;
    public void setEthernetRef(ManagedObject value,Coordinator coordinator) throws MoAccessException;
    public int getMaintenanceDomainLevel(Coordinator coordinator) throws MoAccessException;
    public void setMaintenanceDomainLevel(int value,Coordinator coordinator) throws MoAccessException;
    public boolean getVLan(Coordinator coordinator) throws MoAccessException;
    public void setVLan(boolean value,Coordinator coordinator) throws MoAccessException;

    public int getVid(Coordinator coordinator) throws MoAccessException;
    public void setVid(int value,Coordinator coordinator) throws MoAccessException;

    public int getPmDot1agCfmMepLbrOut(Coordinator coordinator) throws MoAccessException;

    public int getAvailabilityStatus(Coordinator coordinator) throws MoAccessException;

    public int getOperationalState(Coordinator coordinator) throws MoAccessException;

    public String getMaintenanceDomainName(Coordinator coordinator) throws MoAccessException;
    public void setMaintenanceDomainName(String value,Coordinator coordinator) throws MoAccessException;

    public String getMaintenanceAssociationName(Coordinator coordinator) throws MoAccessException;
    public void setMaintenanceAssociationName(String value,Coordinator coordinator) throws MoAccessException;
    /**
     * The int passed here is meant to be one of the four single-value intervals declared above.
     */
    public int getCcmInterval(Coordinator coordinator) throws MoAccessException;
    public void setCcmInterval(int value,Coordinator coordinator) throws MoAccessException;

    public int getMepIdentifier(Coordinator coordinator) throws MoAccessException;
    public void setMepIdentifier(int value,Coordinator coordinator) throws MoAccessException;

    public int getPcp(Coordinator coordinator) throws MoAccessException;
    public void setPcp(int value,Coordinator coordinator) throws MoAccessException;

    public boolean getCcmEnabled(Coordinator coordinator) throws MoAccessException;
    public void setCcmEnabled(boolean value,Coordinator coordinator) throws MoAccessException;
    public int getMaintenanceAssociationType(Coordinator coordinator) throws MoAccessException;
    public void setMaintenanceAssociationType(int value,Coordinator coordinator) throws MoAccessException;
    public int getMaintenanceDomainType(Coordinator coordinator) throws MoAccessException;
    public void setMaintenanceDomainType(int value,Coordinator coordinator) throws MoAccessException;
    /**
     * The alarm config is read and written as a whole Struct.
     */
    public Struct getEthernetOamAlarmConfig(Coordinator coordinator) throws MoAccessException;
    public void setEthernetOamAlarmConfig(Struct value,Coordinator coordinator) throws MoAccessException;
    public Struct getMepDefect(Coordinator coordinator) throws MoAccessException;

    public int getPmDot1agCfmMepCcmSequenceErrors(Coordinator coordinator) throws MoAccessException;

    public int getPmDot1agCfmMepCciSentCcms(Coordinator coordinator) throws MoAccessException;

    public int getPmDot1agCfmMepLbrIn(Coordinator coordinator) throws MoAccessException;

    public int getPmDot1agCfmMepLbrBadMsdu(Coordinator coordinator) throws MoAccessException;

    public int getPmDot1agCfmMepUnexpLtrIn(Coordinator coordinator) throws MoAccessException;

     /**
      * Runs a loopback with a reasonInfo string and returns its outcome as a String.
      */
     public String actionLoopBack(String reasonInfo, Coordinator coordinator) throws MoAccessException;

     /**
      * Runs a link trace whose ttl is passed as a String, not as a number, and returns a String.
      */
     public String actionLinkTrace(String ttl, Coordinator coordinator) throws MoAccessException;
}
