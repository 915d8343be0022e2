/*
 * Supplies ListResourceBundle with a fixed table of string keys and string values: the service
 * name, three pv*Wanted values, froType and three attribute ids. Callers parse any numbers
 * themselves.
 */
package se.elnolia.cello.iptransport;

import java.util.ListResourceBundle;

public class ip_mux_mi extends ListResourceBundle {

  static final Object[][] CONTENTS = {
    {"serviceName", "IPAC_IPMUXMI_MI_SERVICE"},
    {"pvFirstWanted", "R1A"},
    {"pvSecondWanted", "R1A"},
    {"pvThirdWanted", "R1A"},
    {"froType", "40A"},
    
    {"ipAccessHostEtRef", "100"},
    {"maxMuxPacketSize", "101"},
    
    {"hostPiuId", "102"}
  };

  public Object[][] getContents() {
    return CONTENTS;
  }

  
}
