/*
 * Supplies ListResourceBundle with the string table for IPA_ETHOAMREMOTEMEP_SERVICE_NAME: five
 * attribute ids from 21 to 25, plus the extra key localMepFroId at 26.
 */
package se.elnolia.cello.iptransport;

import java.util.ListResourceBundle;

public class ipa_ethoamremotemep_mi extends ListResourceBundle {

  // non-standard attributes
  protected static final String LOCAL_MEP_FRO_ID = "localMepFroId";


  /**
   * Each id from 21 to 26 is used once. remoteMepState takes 22 even though it is listed last
   * among the attributes.
   */
  static final Object[][] CONTENTS = {
    {"serviceName", "IPA_ETHOAMREMOTEMEP_SERVICE_NAME"},
    {"pvFirstWanted", "R1A"},
    {"pvSecondWanted", "R1A"},
    {"pvThirdWanted", "R1A"},
    {"froType", "f04"},
    
    {"mepIdentifier", "21"},
    {"failedOrOkTime", "23"},
    {"macAddress", "24"},
    {"rdi", "25"},
    {"remoteMepState", "22"},

    {LOCAL_MEP_FRO_ID, "26"}

  };

  public Object[][] getContents() {
    return CONTENTS;
  }

  
}
