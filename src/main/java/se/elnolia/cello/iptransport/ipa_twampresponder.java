/*
 * Provides a fixed string table for the TwampResponder type, with five PM counters numbered 0 to 4
 * and userLabel at 10000. It also has a check that expands a prefix of the type name to
 * TwampResponder, or throws.
 */
package se.elnolia.cello.iptransport;

import java.util.ListResourceBundle;

public class ipa_twampresponder extends ListResourceBundle {

  static final Object[][] CONTENTS = {
    {"serviceName", "IPA_TWAMPRESPONDER_PM_SERVICE"},
    {"pvFirstWanted", "R1A"},
    {"pvSecondWanted", "R1A"},
    {"pvThirdWanted", "R1A"},
    {"froType", "10F01"},
    
    {"moType", "TwampResponder"},
    {"pmTestInReceives", "0"},
    {"pmTestInErrors", "1"},
    {"pmTestInDiscards", "2"},
    {"pmTestOutTransmits", "3"},
    {"pmTestSessions", "4"},
    {"userLabel", "10000"}
  };

  /**
   * The prefix test is case-sensitive: "Twamp" yields TwampResponder, while "twamp" or
   * "TwampResponders" throws RuntimeException. A null argument makes startsWith throw
   * NullPointerException.
   */
  public static String getExtendedMoType(String moType) {
    if ("TwampResponder".startsWith(moType)) {
      return "TwampResponder";
    }
    throw new RuntimeException
      ("Proxy ipa_twampresponder does not support mo type=" + moType);
  }

  public Object[][] getContents() {
    return CONTENTS;
  }

  
}
