/*
 * Supplies ListResourceBundle with the service name, three R3A pv*Wanted values and froType 402,
 * and nothing else.
 */
package se.elnolia.cello.iptransport;

import java.util.ListResourceBundle;

public class ipac_acmi extends ListResourceBundle {

  static final Object[][] CONTENTS = {
    {"serviceName", "IPAC_INTERFACE_AC_SERVICE_NAME"},
    {"pvFirstWanted", "R3A"},
    {"pvSecondWanted", "R3A"},
    {"pvThirdWanted", "R3A"},
    {"froType", "402"}
    
  };

  public Object[][] getContents() {
    return CONTENTS;
  }

  
}
