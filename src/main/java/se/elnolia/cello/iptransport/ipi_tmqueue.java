/*
 * Supplies queue counter keys mapped to indices "0" to "3", plus userLabel, through
 * ListResourceBundle, along with a prefix check for its single type name.
 */
package se.elnolia.cello.iptransport;

public class ipi_tmqueue extends java.util.ListResourceBundle {

   static final Object[][] CONTENTS = { 
       { "serviceName", "IPI_QUEUE_PM_SERVICE" },
       { "pvFirstWanted", "R1A" }, 
       { "pvSecondWanted", "R1A" }, 
       { "pvThirdWanted", "R1A" }, 
       { "froType", "10E03" }, 
       { "moType", "TrafficManagementQueue" }, 
       { "pmQueueDroppedOctets", "0" } ,
       { "pmQueueDroppedPackets", "1" } ,
       { "pmQueueOutOctets", "2" } ,    
       { "pmQueueOutPackets", "3" },
       {"userLabel", "10000" } };
   
   /**
    * A prefix such as "Traffic" returns "TrafficManagementQueue". Anything that is not a prefix,
    * matched case-sensitively, throws a RuntimeException naming this class.
    */
   public static String getExtendedMoType(String moType){
       if("TrafficManagementQueue".startsWith(moType)){
           return "TrafficManagementQueue"; 
       }
       throw new RuntimeException("Proxy " + ipi_tmqueue.class.getSimpleName() + " does not support mo type=" + moType);
   }

   public java.lang.Object[][] getContents() {
       return CONTENTS;
   }
}
