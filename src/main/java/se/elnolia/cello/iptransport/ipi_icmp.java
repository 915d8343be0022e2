/*
 * Provides a fixed table of string settings and counter keys through ListResourceBundle, and a
 * check that accepts only prefixes of one type name. The header entries (serviceName,
 * pvFirstWanted through pvThirdWanted, froType and moType) come first. The counter names then map
 * to consecutive string indices "0" to "25", and userLabel maps to "10000".
 */
package se.elnolia.cello.iptransport;

public class ipi_icmp extends java.util.ListResourceBundle {

   static final Object[][] CONTENTS = { 
      { "serviceName", "IPI_ICMP_PM_SERVICE" },
      { "pvFirstWanted", "R1A" },
      { "pvSecondWanted", "R1A" },
      { "pvThirdWanted", "R1A" },
      { "froType", "10E04" },
      { "moType", "Icmp" },
      { "pmIcmpStatsInErrors", "0" } ,
      { "pmIcmpStatsInMsgs", "1" } ,
      { "pmIcmpStatsInPktsDestUnreach", "2" } ,
      { "pmIcmpStatsInPktsEchoRep", "3" } ,
      { "pmIcmpStatsInPktsEchos", "4" } ,
      { "pmIcmpStatsInPktsNeighAdv", "5" } ,
      { "pmIcmpStatsInPktsNeighSol", "6" } ,
      { "pmIcmpStatsInPktsParmProb", "7" } ,
      { "pmIcmpStatsInPktsRedir", "8" } ,
      { "pmIcmpStatsInPktsRoutAdv", "9" } ,
      { "pmIcmpStatsInPktsRoutSol", "10" } ,
      { "pmIcmpStatsInPktsTimeExcds", "11" } ,
      { "pmIcmpStatsInPktsTooBig", "12" } ,
      { "pmIcmpStatsOutErrors", "13" } ,
      { "pmIcmpStatsOutMsgs", "14" } ,
      { "pmIcmpStatsOutPktsDestUnreach", "15" } ,
      { "pmIcmpStatsOutPktsEchoRep", "16" } ,
      { "pmIcmpStatsOutPktsEchos", "17" } ,
      { "pmIcmpStatsOutPktsNeighAdv", "18" } ,
      { "pmIcmpStatsOutPktsNeighSol", "19" } ,
      { "pmIcmpStatsOutPktsParmProb", "20" } ,
      { "pmIcmpStatsOutPktsRedir", "21" } ,
      { "pmIcmpStatsOutPktsRoutAdv", "22" } ,
      { "pmIcmpStatsOutPktsRoutSol", "23" } ,
      { "pmIcmpStatsOutPktsTimeExcds", "24" } ,
      { "pmIcmpStatsOutPktsTooBig", "25" } ,
       {"userLabel", "10000" } };
   
   /**
    * Accepts any moType that "Icmp" starts with, so "Ic" and "Icmp" both return "Icmp", while
    * "ICMP" or "IcmpX" throw a RuntimeException naming this class. The match is case-sensitive,
    * and a null argument makes startsWith throw NullPointerException.
    */
   public static String getExtendedMoType(String moType){
       if("Icmp".startsWith(moType)){
           return "Icmp"; 
       }
       throw new RuntimeException("Proxy " + ipi_icmp.class.getSimpleName() + " does not support mo type=" + moType);
   }

   public java.lang.Object[][] getContents() {
       return CONTENTS;
   }
}
