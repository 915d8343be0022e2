/*
 * Maps IPv6 interface attribute keys to string indices "21" to "33" for ListResourceBundle lookup.
 * No key maps to "23" or "24", so mtu is "25", right after interfaceName at "22".
 */
package se.elnolia.cello.iptransport;

public class ipv6_interface_mi extends java.util.ListResourceBundle {

   static final Object[][] CONTENTS = { 
      { "serviceName", "IPI_IPV6IFMI_SERVICE_NAME" },
      { "pvFirstWanted", "R4A" },
      { "pvSecondWanted", "R4A" },
      { "pvThirdWanted", "R4A" },
      { "froType", "E15" },
      { "ethernetRef", "21" },
      { "interfaceName", "22" },
      { "mtu", "25" }, 
      { "vid", "26" }, 
      { "vLan","27" }, 
      { "piuFroId", "28" },
      { "trafficSchedulerRef", "29" },
      { "vlanRef", "30" },
      { "accessControlListRef", "31" },
      { "logging", "32" },
      { "Ipv6InterfaceId", "33" }};

   public java.lang.Object[][] getContents() {
       return CONTENTS;
   }
}
