/*
 * Supplies ListResourceBundle with the string ids for this service's attributes, struct members,
 * extra attributes and actions. Several keys are protected constants, so code in this package and
 * subclasses can look them up without retyping the literal. ethernetOamAlarmConfig and mepDefect
 * are each followed by four member keys made of the parent name, an underscore and the member
 * name. The two public int constants sit outside the table.
 */
package se.elnolia.cello.iptransport;

import java.util.ListResourceBundle;

public class ipa_ethoamlocalmep_mi extends  ListResourceBundle  {
  
  // Standard attributes
  protected static final String ETHERNET_OAM_ALARM_CONFIG_RDI_ALARM_TRIGGER = "ethernetOamAlarmConfig_rdiAlarmTrigger";
  protected static final String ETHERNET_OAM_ALARM_CONFIG_REMOTE_ALARM_TRIGGER = "ethernetOamAlarmConfig_remoteAlarmTrigger";
  protected static final String ETHERNET_OAM_ALARM_CONFIG_ERROR_ALARM_TRIGGER = "ethernetOamAlarmConfig_errorAlarmTrigger";
  protected static final String ETHERNET_OAM_ALARM_CONFIG_X_CON_ALARM_TRIGGER = "ethernetOamAlarmConfig_xConAlarmTrigger";
  protected static final String MEP_DEFECT_RDI_CCM_DEFECT = "mepDefect_rdiCcmDefect";
  protected static final String MEP_DEFECT_REMOTE_CCM_DEFECT = "mepDefect_remoteCcmDefect";
  protected static final String MEP_DEFECT_ERROR_CCM_DEFECT = "mepDefect_errorCcmDefect";
  protected static final String MEP_DEFECT_X_CON_CCM_DEFECT = "mepDefect_xConCcmDefect";

  // non-standard attributes
  protected static final String PIU_ID = "piuId";
  /**
   * These ids fit into the sequence: 25 fills the gap between vid and maintenanceDomainType, and
   * 44 and 45 follow the last mepDefect member.
   */
  protected static final String REMOTE_MEP_MAC_ADDRESS = "remoteMepMacAddress";
  protected static final String LOCAL_MEP_MO_RDN = "localMepMoRdn";

  // actions
  protected static final String LOOP_BACK_MAC_ADDRESS = "loopBack_macAddress";
  /**
   * Each action key is paired with a macAddress key. Their ids, 103 to 106, lie above every
   * attribute id in the table.
   */
  protected static final String ACTION_LOOP_BACK = "actionLoopBack";
  protected static final String LINK_TRACE_MAC_ADDRESS = "linkTrace_macAddress";
  protected static final String ACTION_LINK_TRACE = "actionLinkTrace";

  
  /**
   * These are plain ints, not table entries, so getObject cannot return them. No id string in
   * CONTENTS is "101" or "102".
   */
  public static final int LOOP_BACK = 101;
  public static final int LINK_TRACE = 102;
  
  /**
   * Every id string in this table is distinct. Keys must be unique as well, because
   * ListResourceBundle keeps only one value per key in its lookup map.
   */
  static final Object[][] CONTENTS = {
    {"serviceName", "IPA_ETHOAMLOCALMEP_SERVICE_NAME"},
    {"pvFirstWanted", "R2A"},
    {"pvSecondWanted", "R1A"},
    {"pvThirdWanted", "R1A"},
    {"froType", "f03"},
    
    {"ethernetRef", "21"},
    {"maintenanceDomainLevel", "22"},
    {"vLan", "23"},
    {"vid", "24"},
    {"availabilityStatus", "3"},
    {"operationalState", "2"},
    {"maintenanceDomainName", "27"},
    {"maintenanceAssociationName", "29"},
    {"ccmInterval", "30"},
    {"mepIdentifier", "31"},
    {"pcp", "32"},
    {"ccmEnabled", "33"},
    {"maintenanceAssociationType", "28"},
    {"maintenanceDomainType", "26"},
    {"ethernetOamAlarmConfig", "34"},
    {"mepDefect", "35"},

    {ETHERNET_OAM_ALARM_CONFIG_RDI_ALARM_TRIGGER, "36"},
    {ETHERNET_OAM_ALARM_CONFIG_REMOTE_ALARM_TRIGGER, "37"},
    {ETHERNET_OAM_ALARM_CONFIG_ERROR_ALARM_TRIGGER, "38"},
    {ETHERNET_OAM_ALARM_CONFIG_X_CON_ALARM_TRIGGER, "39"},
    {MEP_DEFECT_RDI_CCM_DEFECT, "40"},
    {MEP_DEFECT_REMOTE_CCM_DEFECT, "41"},
    {MEP_DEFECT_ERROR_CCM_DEFECT, "42"},
    {MEP_DEFECT_X_CON_CCM_DEFECT, "43"},

    {PIU_ID, "25"},
    {REMOTE_MEP_MAC_ADDRESS, "44"},
    {LOCAL_MEP_MO_RDN, "45"},

    {LOOP_BACK_MAC_ADDRESS, "103"},
    {ACTION_LOOP_BACK, "104"},
    {LINK_TRACE_MAC_ADDRESS, "105"},
    {ACTION_LINK_TRACE, "106"}
    
  };

  /**
   * ListResourceBundle reads this array on the first lookup to build its map. A null key or value
   * here makes that lookup fail with NullPointerException.
   */
  public Object[][] getContents() {
    return CONTENTS;
  }

  
}
