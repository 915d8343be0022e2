/*
 * Supplies a constant table of settings and counter keys through ListResourceBundle, and a prefix
 * check for the single type name it supports. After the header entries, the counters map to string
 * indices "0" to "18", and userLabel maps to "10000".
 */
package se.elnolia.cello.iptransport;

public class ipi_ipv6_interface extends java.util.ListResourceBundle {

   static final Object[][] CONTENTS = { 
       { "serviceName", "IPI_IPV6INTERFACE_PM_SERVICE" },
       { "pvFirstWanted", "R4A" }, 
       { "pvSecondWanted", "R4A" }, 
       { "pvThirdWanted", "R4A" }, 
       { "froType", "10E09" }, 
       { "moType", "Ipv6Interface" }, 
       { "pmIpIfStatsOutDiscards", "0" } ,
       { "pmIpIfStatsHCInReceives", "1" } ,
       { "pmIpIfStatsHCInOctets", "2" } ,
       { "pmIpIfStatsHCOutOctets", "3" } ,
       { "pmIpIfStatsHCOutTransmits", "4" } ,
       { "pmIpIfStatsInHdrErrors", "5" } ,
       { "pmIpIfStatsInAddrErrors", "6" } ,
       { "pmIpIfStatsInUnknownProtos", "7" } ,
       { "pmIpIfStatsReasmReqds", "8" } ,
       { "pmIpIfStatsReasmFails", "9" } ,
       { "pmIpIfStatsInDiscards", "10" } ,
       { "pmIpIfStatsOutFragCreates", "11" } ,
       { "pmUdpIfStatsInError", "12" } ,
       { "pmIfStatsHCIpInMcastOctets", "13" } ,
       { "pmIfStatsHCIpInMcastPkts", "14" } ,
       { "pmIfStatsHCIpOutMcastOctets", "15" } ,
       { "pmIfStatsHCIpOutMcastPkts", "16" } ,
       { "pmInPassedPolicy", "17" },
       { "pmInDiscPolicy", "18" },
       { "userLabel","10000" } };
   
   /**
    * Returns "Ipv6Interface" when the argument is a prefix of it, so "Ipv6" passes but
    * "Ipv6InterfaceX" or "ipv6interface" throw a RuntimeException naming this class. A null
    * argument makes startsWith throw NullPointerException.
    */
   public static String getExtendedMoType(String moType){
       if("Ipv6Interface".startsWith(moType)){
           return "Ipv6Interface"; 
       }
       throw new RuntimeException("Proxy " + ipi_ipv6_interface.class.getSimpleName() + " does not support mo type=" + moType);
   }

   public java.lang.Object[][] getContents() {
       return CONTENTS;
   }
}
