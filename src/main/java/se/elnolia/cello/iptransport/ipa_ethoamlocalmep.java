/*
 * Provides a fixed string table for the EthernetOamLocalMep type, with six PM counters numbered 0
 * to 5 and userLabel at 10000. It also has a check that expands a prefix of the type name to the
 * full name.
 */
package se.elnolia.cello.iptransport;

import java.util.ListResourceBundle;

public class ipa_ethoamlocalmep extends ListResourceBundle {

  static final Object[][] CONTENTS = {
    {"serviceName", "IPA_ETHOAMLOCALMEP_PM_SERVICE"},
    {"pvFirstWanted", "R1A"},
    {"pvSecondWanted", "R1A"},
    {"pvThirdWanted", "R1A"},
    {"froType", "10F02"},
    
    {"moType", "EthernetOamLocalMep"},
    {"pmDot1agCfmMepLbrOut", "0"},
    {"pmDot1agCfmMepCcmSequenceErrors", "1"},
    {"pmDot1agCfmMepCciSentCcms", "2"},
    {"pmDot1agCfmMepLbrIn", "3"},
    {"pmDot1agCfmMepLbrBadMsdu", "4"},
    {"pmDot1agCfmMepUnexpLtrIn", "5"},
    {"userLabel", "10000"}
  };

  /**
   * Matching is a case-sensitive prefix test: "EthernetOam" returns the full name, but
   * "EthernetOamLocalMepX" is not a prefix and throws RuntimeException.
   */
  public static String getExtendedMoType(String moType) {
    if ("EthernetOamLocalMep".startsWith(moType)) {
      return "EthernetOamLocalMep";
    }
    throw new RuntimeException
      ("Proxy ipa_ethoamlocalmep does not support mo type=" + moType);
  }

  public Object[][] getContents() {
    return CONTENTS;
  }

  
}
