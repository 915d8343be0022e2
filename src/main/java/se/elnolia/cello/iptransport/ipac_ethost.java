/*
 * Provides the fixed string table for the IpAccessHostEt type, whose 38 PM counters are numbered 0
 * to 37, with userLabel at 10000. It also expands a prefix of the type name to IpAccessHostEt, or
 * throws.
 */
package se.elnolia.cello.iptransport;

import java.util.ListResourceBundle;

public class ipac_ethost extends ListResourceBundle {

  /**
   * Counter ids run without gaps from 0 to 37. userLabel uses 10000, the same id it has in the
   * other PM tables in this package.
   */
  static final Object[][] CONTENTS = {
    {"serviceName", "IPAC_ETHOST_PM_SERVICE"},
    {"pvFirstWanted", "R2A"},
    {"pvSecondWanted", "R2A"},
    {"pvThirdWanted", "R2A"},
    {"froType", "10400"},
    
    {"moType", "IpAccessHostEt"},
    {"pmIpInAddrErrors", "0"},
    {"pmIpInDelivers", "1"},
    {"pmIpInDiscards", "2"},
    {"pmIpInHdrErrors", "3"},
    {"pmIpInReceives", "4"},
    {"pmIpInUnknownProtos", "5"},
    {"pmIpOutDiscards", "6"},
    {"pmIpOutRequests", "7"},
    {"pmUdpInDatagrams", "8"},
    {"pmUdpInErrors", "9"},
    {"pmUdpNoPorts", "10"},
    {"pmUdpOutDatagrams", "11"},
    {"pmIcmpInDestUnreachs", "12"},
    {"pmIcmpInEchoReps", "13"},
    {"pmIcmpInEchos", "14"},
    {"pmIcmpInErrors", "15"},
    {"pmIcmpInMsgs", "16"},
    {"pmIcmpInParamProbs", "17"},
    {"pmIcmpInRedirects", "18"},
    {"pmIcmpInSrcQuenchs", "19"},
    {"pmIcmpInTimeExcds", "20"},
    {"pmIcmpOutDestUnreachs", "21"},
    {"pmIcmpOutEchoReps", "22"},
    {"pmIcmpOutEchos", "23"},
    {"pmIcmpOutErrors", "24"},
    {"pmIcmpOutMsgs", "25"},
    {"pmIcmpOutParamProbs", "26"},
    {"pmIpPortUnreachable", "27"},
    {"pmIpReasmReqds", "28"},
    {"pmIpReasmOks", "29"},
    {"pmIpReasmFails", "30"},
    {"pmIpFragOks", "31"},
    {"pmIpFragFails", "32"},
    {"pmIpFragCreates", "33"},
    {"pmMeanAtmConnSetupIntensity", "34"},
    {"pmStdDevAtmSetupIntensity", "35"},
    {"pmPeakAtmConnSetupIntensity", "36"},
    {"pmInAppLayerError", "37"},
    {"userLabel", "10000"}
  };

  /**
   * "IpAccess" returns IpAccessHostEt. "IpAccessHostEth" and "ipaccesshostet" are not prefixes of
   * it, so they throw RuntimeException with a message that names this class.
   */
  public static String getExtendedMoType(String moType) {
    if ("IpAccessHostEt".startsWith(moType)) {
      return "IpAccessHostEt";
    }
    throw new RuntimeException
      ("Proxy ipac_ethost does not support mo type=" + moType);
  }

  /**
   * ListResourceBundle reads this array on its first lookup to build a key map, so changes made to
   * the rows after that lookup are not seen.
   */
  public Object[][] getContents() {
    return CONTENTS;
  }
  
}
