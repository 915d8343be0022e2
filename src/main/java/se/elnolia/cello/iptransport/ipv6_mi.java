/*
 * Holds the header entries plus featureState and licenseState at "21" and "22", read through
 * ListResourceBundle.
 */
package se.elnolia.cello.iptransport;

public class ipv6_mi extends java.util.ListResourceBundle {

   static final Object[][] CONTENTS = { 
      { "serviceName", "IPI_IPV6MI_SERVICE_NAME" },
      { "pvFirstWanted", "R1A" },
      { "pvSecondWanted", "R1A" },
      { "pvThirdWanted", "R1A" },
      { "froType", "E0A" },
      { "featureState", "21" },
      { "licenseState", "22" }};

   public java.lang.Object[][] getContents() {
       return CONTENTS;
   }
}
