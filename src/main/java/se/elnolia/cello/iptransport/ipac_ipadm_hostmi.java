/*
 * Supplies ListResourceBundle with the service name, three R2B pv*Wanted values and froType 401,
 * and no attribute ids.
 */
package se.elnolia.cello.iptransport;

import java.util.ListResourceBundle;

public class ipac_ipadm_hostmi extends ListResourceBundle {
  
  static final Object[][] CONTENTS = {
    {"serviceName", "IPAC_INTERFACE_HOST_SERVICE_NAME"},
    {"pvFirstWanted", "R2B"},
    {"pvSecondWanted", "R2B"},
    {"pvThirdWanted", "R2B"},
    {"froType", "401"}

  };

  public Object[][] getContents() {
    return CONTENTS;
  }

  
}
