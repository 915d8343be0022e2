/*
 * Supplies ListResourceBundle with a short string table: the service name, three pv*Wanted values,
 * froType F01 and two attribute ids, 21 and 22.
 */
package se.elnolia.cello.iptransport;

import java.util.ListResourceBundle;

public class ipa_ippm_mi extends ListResourceBundle {

  static final Object[][] CONTENTS = {
    {"serviceName", "IPA_IPPMMI_SERVICE_NAME"},
    {"pvFirstWanted", "R1A"},
    {"pvSecondWanted", "R1A"},
    {"pvThirdWanted", "R1A"},
    
    {"froType", "F01"},
    
    {"featureStateTwampResponder", "21"},
    {"licenseStateTwampResponder", "22"}
    
  };

  public Object[][] getContents() {
    return CONTENTS;
  }

  
}
