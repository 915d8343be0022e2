/*
 * Maps interface group keys, including the primary, secondary and active interface references, to
 * string indices "21" to "25" for ListResourceBundle lookup, after the header entries.
 */
package se.elnolia.cello.iptransport;

public class ipinterfacegroup_mi extends java.util.ListResourceBundle {

   static final Object[][] CONTENTS = { 
      { "serviceName", "IPI_IPIGMI_SERVICE_NAME" },
      { "pvFirstWanted", "R2A" },
      { "pvSecondWanted", "R2A" },
      { "pvThirdWanted", "R2A" },
      { "froType", "E08" },
      { "dhFroId", "21" },
      { "piuFroId", "22" },
      { "primaryIpInterfaceRef", "23" },
      { "secondaryIpInterfaceRef", "24" },
      { "activeIpInterfaceRef", "25" }};

   public java.lang.Object[][] getContents() {
       return CONTENTS;
   }
}
