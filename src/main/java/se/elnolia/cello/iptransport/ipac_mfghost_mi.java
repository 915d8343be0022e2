/*
 * Supplies ListResourceBundle with the string table for IPAC_MFGHOSTMI_SERVICE_NAME, covering
 * attributes, one member key, extra attributes and a ping action. The extra keys are protected
 * constants, so code in this package and subclasses can look them up. PING is a separate int that
 * the table does not contain.
 */
package se.elnolia.cello.iptransport;

import java.util.ListResourceBundle;

public class ipac_mfghost_mi extends ListResourceBundle {
//constants for ml attributes
  
  protected static final String CURRENT_PM_REGISTER_MEMBER = "currentPmRegister_member";
  /**
   * The extra keys use 21 and 30 to 32, which are ids the standard attributes leave free.
   */
  protected static final String PIU_FRO_ID = "piuFroId";
  protected static final String SECONDARY_LOCATION = "secondaryLocation";
  protected static final String CONF_MODE = "confMode";
  protected static final String IP_VERSION = "ipVersion";
  
  // actions
  protected static final String ACTION_PING = "actionPing";
  protected static final String PING_HOST = "ping_host";
  
  /**
   * This is not a table entry, so getObject cannot return it. No id string in CONTENTS is "2001".
   */
  public static final int PING = 2001;
  
  /**
   * pvFirstWanted, pvSecondWanted and pvThirdWanted hold three different values here, whereas most
   * tables in this package repeat one value. actionPing takes 27 in the attribute range, while
   * ping_host takes 102.
   */
  static final Object[][] CONTENTS = {
    {"serviceName", "IPAC_MFGHOSTMI_SERVICE_NAME"},
    {"pvFirstWanted", "R7A"},
    {"pvSecondWanted", "R6A"},
    {"pvThirdWanted", "R5A"},
    {"froType", "407"},
    
    {"administrativeState", "1"},
    {"availabilityStatus", "3"},
    {"ipAddress", "24"},
    {"ipDefaultTtl", "25"},
    {"ipInterfaceMoRef", "22"},
    {"operationalState", "2"},
    {"currentPmRegister", "33"},
    {"ntpServerMode", "26"},
    {"ntpDscp", "28"},
    {"networkPrefixLength", "29"},
    {CURRENT_PM_REGISTER_MEMBER, "34"},
    {PIU_FRO_ID, "21"},
    {SECONDARY_LOCATION, "30"},
    {CONF_MODE, "31"},
    {IP_VERSION, "32"},

    {ACTION_PING, "27"},
    {PING_HOST, "102"}

    
  };

  public Object[][] getContents() {
    return CONTENTS;
  }

  
}
