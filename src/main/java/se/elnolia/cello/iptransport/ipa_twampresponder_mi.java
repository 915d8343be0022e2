/*
 * Supplies ListResourceBundle with the string table for IPA_TWAMPRESPONDERMI_SERVICE_NAME: state
 * attributes at 1 to 3, other attributes at 22, 23 and 25, and piuId at 24.
 */
package se.elnolia.cello.iptransport;

import java.util.ListResourceBundle;

public class ipa_twampresponder_mi extends ListResourceBundle {

  /**
   * This constant serves as the piuId key in CONTENTS, so code in this package or a subclass can
   * use it instead of the literal.
   */
  protected static final String PIU_ID = "piuId";

  static final Object[][] CONTENTS = {
    {"serviceName", "IPA_TWAMPRESPONDERMI_SERVICE_NAME"},
    {"pvFirstWanted", "R1A"},
    {"pvSecondWanted", "R1A"},
    {"pvThirdWanted", "R1A"},
    {"froType", "F02"},
    
    {"udpPort", "23"},
    {"actualModes", "25"},
    {"administrativeState", "1"},
    {"operationalState", "2"},
    {"availabilityStatus", "3"},
    {"ipAccessHostEtRef", "22"},

    {PIU_ID, "24"}

    
  };

  public Object[][] getContents() {
    return CONTENTS;
  }

  
}
