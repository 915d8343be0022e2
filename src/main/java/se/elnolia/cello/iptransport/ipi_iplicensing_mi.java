/*
 * Maps feature and license state keys to string indices "21" to "24" for ListResourceBundle
 * lookup. Its pvFirstWanted is "R2A", while the other two pv entries stay "R1A".
 */
package se.elnolia.cello.iptransport;

public class ipi_iplicensing_mi extends java.util.ListResourceBundle {

   static final Object[][] CONTENTS = { 
      { "serviceName", "IPI_IPLICENSINGMI_SERVICE_NAME" },
      { "pvFirstWanted", "R2A" },
      { "pvSecondWanted", "R1A" },
      { "pvThirdWanted", "R1A" },
      { "froType", "E13" },
      { "licenseStateIpFlowMonitoring", "22" },
      { "featureStateIpFlowMonitoring", "21" }, 
      { "featureStateEthernetOamService","23"},
      { "licenseStateEthernetOamService","24"}};

   public java.lang.Object[][] getContents() {
       return CONTENTS;
   }
}
