/*
 * Provides a fixed string table for the DnsClient type, with three PM counters numbered 0 to 2 and
 * userLabel at 10000. It also has a check that expands a prefix of the type name to DnsClient.
 */
package se.elnolia.cello.iptransport;

import java.util.ListResourceBundle;

public class ipac_dnsclient extends ListResourceBundle {

  static final Object[][] CONTENTS = {
    {"serviceName", "DNSCLIENT_PM_SERVICE"},
    {"pvFirstWanted", "R1A"},
    {"pvSecondWanted", "R1A"},
    {"pvThirdWanted", "R1A"},
    {"froType", "1040C"},
    
    {"moType", "DnsClient"},
    {"pmDnsResCounterStandardQueries", "0"},
    {"pmDnsResOptCounterNoResponses", "1"},
    {"pmDnsResCounterNotExistResponses", "2"},
    {"userLabel", "10000"}
  };

  /**
   * Returns DnsClient when moType is a case-sensitive prefix of it, such as "Dns". Any other
   * value, for example "DnsClients", throws RuntimeException.
   */
  public static String getExtendedMoType(String moType) {
    if ("DnsClient".startsWith(moType)) {
      return "DnsClient";
    }
    throw new RuntimeException
      ("Proxy ipac_dnsclient does not support mo type=" + moType);
  }

  public Object[][] getContents() {
    return CONTENTS;
  }

  
}
