/*
 * Provides path supervision attribute keys mapped to string indices "21" to "26" through
 * ListResourceBundle, with two of the keys exposed as protected constants.
 */
package se.elnolia.cello.iptransport;

public class ipi_pathsupervision_mi extends java.util.ListResourceBundle {
    
    /**
     * Lookup is case-sensitive, so this "ipIfFroId" key does not match the "IpIfFroId" spelling in
     * ipi_ipflowmon_mi.
     */
    protected final static String IP_IF_FRO_ID = "ipIfFroId";
    protected final static String PIU_ID = "piuId";

   static final Object[][] CONTENTS = { 
      { "serviceName", "IPI_PATHSUPERVISIONMI_SERVICE_NAME" },
      { "pvFirstWanted", "R2A" },
      { "pvSecondWanted", "R2A" },
      { "pvThirdWanted", "R2A" },
      { "froType", "E10" },
      { "linkSide", "21" },
      { "ownIpAddress", "22" },
      { "supervisionMethodMoRef", "23" }, 
      { "networkPrefixLength", "26" }, 
      { IP_IF_FRO_ID, "24" }, 
      { PIU_ID, "25" } };

   public java.lang.Object[][] getContents() {
       return CONTENTS;
   }
}
