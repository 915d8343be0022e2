/*
 * Maps string keys to string values for ListResourceBundle lookup; beyond the header entries it
 * adds only icmpStatsIpVersion.
 */
package se.elnolia.cello.iptransport;

public class ipi_icmp_mi extends java.util.ListResourceBundle {

   static final Object[][] CONTENTS = { 
		{"serviceName", "IPI_ICMP_SERVICE_NAME"},
        {"pvFirstWanted", "R1A"}, 
        {"pvSecondWanted", "R1A"}, 
        {"pvThirdWanted", "R1A"}, 
        {"froType", "E0B"}, 
        {"icmpStatsIpVersion", "26"},
   };

   public java.lang.Object[][] getContents() {
       return CONTENTS;
   }
}
