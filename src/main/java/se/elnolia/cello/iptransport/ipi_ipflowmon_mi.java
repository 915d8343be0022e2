/*
 * Supplies flow monitoring keys mapped to string indices for ListResourceBundle lookup. Three of
 * the keys are held in protected constants, so package code and subclasses can look them up by the
 * same strings.
 */
package se.elnolia.cello.iptransport;

public class ipi_ipflowmon_mi extends java.util.ListResourceBundle {
    
    protected final static String LENGTH_OF_DSCP_LIST = "lengthOfDscpList";
    protected final static String IP_IF_FRO_ID = "IpIfFroId";
    protected final static String PIU_ID = "piuId";

   /**
    * The entries are not in index order; for example, remoteIpAddress is "28" while
    * samplingInterval is "24". Order does not affect lookup.
    */
   static final Object[][] CONTENTS = { 
      { "serviceName", "IPI_IPFLOWMONMI_SERVICE_NAME" },
      { "pvFirstWanted", "R1A" },
      { "pvSecondWanted", "R1A" },
      { "pvThirdWanted", "R1A" },
      { "froType", "E11" },
      { "dscpValue", "22" },
      { "remoteIpAddress", "28" },
      { "samplingInterval", "24" },
      { LENGTH_OF_DSCP_LIST, "23" },
      { IP_IF_FRO_ID, "25" },
      { PIU_ID, "26" }};

   public java.lang.Object[][] getContents() {
       return CONTENTS;
   }
}
