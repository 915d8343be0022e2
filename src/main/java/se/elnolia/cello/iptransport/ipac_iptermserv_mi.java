/*
 * Supplies ListResourceBundle with the string table for IPAC_IPTERMSERVMI_SERVICE_NAME: state
 * attributes at 2 and 3, and three references numbered 21 to 23.
 */
package se.elnolia.cello.iptransport;

import java.util.ListResourceBundle;

public class ipac_iptermserv_mi extends ListResourceBundle {

  static final Object[][] CONTENTS = {
    {"serviceName", "IPAC_IPTERMSERVMI_SERVICE_NAME"},
    {"pvFirstWanted", "R1A"},
    {"pvSecondWanted", "R1A"},
    {"pvThirdWanted", "R1A"},
    {"froType", "40B"},
    
    {"availabilityStatus", "3"},
    {"operationalState", "2"},
    {"plugInUnitRef", "21"},
    {"primaryIpAccessRef", "22"},
    {"secondaryIpAccessRef", "23"}
    
  };

  public Object[][] getContents() {
    return CONTENTS;
  }

  
}
