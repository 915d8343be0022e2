/*
 * Maps ping and switch-back timer setting keys to string indices "21" to "25" for
 * ListResourceBundle lookup, after the serviceName, pv and froType header entries.
 */
package se.elnolia.cello.iptransport;

public class ipi_rpsprofile_mi extends java.util.ListResourceBundle {

   static final Object[][] CONTENTS = { 
      { "serviceName", "IPI_RPSPROFILEMI_SERVICE_NAME" },
      { "pvFirstWanted", "R1A" },
      { "pvSecondWanted", "R1A" },
      { "pvThirdWanted", "R1A" },
      { "froType", "E0F" },
      { "defaultRouterPingInterval", "21" },
      { "maxNoOfFailedPings", "22" },
      { "maxWaitForPingReply", "23" },
      { "noOfPingsBeforeOk", "24" },
      { "switchBackTimer", "25" } };

   public java.lang.Object[][] getContents() {
       return CONTENTS;
   }
}
