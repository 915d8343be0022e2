/*
 * Maps sync reference attribute keys to string indices for ListResourceBundle lookup. The three
 * state keys use "1" to "3", and the remaining five step by ten from "100" to "140".
 */
package se.elnolia.cello.iptransport;

public class ipsyncref_mi extends java.util.ListResourceBundle {

   static final Object[][] CONTENTS = { 
      { "serviceName", "IPAC_IPSYNCMI_SERVICE_NAME" },
      { "pvFirstWanted", "R3A" },
      { "pvSecondWanted", "R3A" },
      { "pvThirdWanted", "R3A" },
      { "froType", "408" },
      { "administrativeState", "1" },
      { "operationalState", "2" },
      { "availabilityStatus", "3" },
      { "hostFroId", "100" },
      { "hostPiuId", "110" },
      { "cachedIpAddress", "120" },
      { "syncStatus", "130" },
      { "ntpServerIpAddress", "140" } };

   public java.lang.Object[][] getContents() {
       return CONTENTS;
   }
}
