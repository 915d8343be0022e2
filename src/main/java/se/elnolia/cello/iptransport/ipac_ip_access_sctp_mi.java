/*
 * Supplies ListResourceBundle with the string table for IPAC_SCTPHOSTMI_MI_SERVICE: state
 * attributes at 2 and 3, two host references at 101 and 111, portDistribution at 121 and a type
 * key at 122.
 */
package se.elnolia.cello.iptransport;

import java.util.ListResourceBundle;

public class ipac_ip_access_sctp_mi extends ListResourceBundle {

  /**
   * This member-style key is the parent name plus an underscore. It is a protected constant so
   * that code in this package and subclasses can use it.
   */
  protected static final String IPACCESSHOSTREF_TYPE = "ipAccessHostRef_type";

  static final Object[][] CONTENTS = {
    {"serviceName", "IPAC_SCTPHOSTMI_MI_SERVICE"},
    {"pvFirstWanted", "R4A"},
    {"pvSecondWanted", "R4A"},
    {"pvThirdWanted", "R4A"},
    {"froType", "409"},
    
    {"operationalState", "2"},
    {"availabilityStatus", "3"},
    {"ipAccessHostEtRef1", "101"},
    {"ipAccessHostEtRef2", "111"},        
    {"portDistribution", "121"},
    {IPACCESSHOSTREF_TYPE, "122"}
    
  };

  public Object[][] getContents() {
    return CONTENTS;
  }

  
}
