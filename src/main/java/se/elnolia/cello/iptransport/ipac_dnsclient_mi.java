/*
 * Supplies ListResourceBundle with the string table for IPAC_DNSCLIENTMI_SERVICE_NAME: two
 * attributes and one member key.
 */
package se.elnolia.cello.iptransport;

import java.util.ListResourceBundle;

public class ipac_dnsclient_mi extends ListResourceBundle {

  /**
   * This member key is the parent name dnsServerIpv4Address plus an underscore. Its id, 22, sits
   * between the parent's 21 and defDomainName's 23.
   */
  protected static final String DNS_SERVER_IPV4_ADDRESS_MEMBER = "dnsServerIpv4Address_member";

  static final Object[][] CONTENTS = {
    {"serviceName", "IPAC_DNSCLIENTMI_SERVICE_NAME"},
    {"pvFirstWanted", "R1A"},
    {"pvSecondWanted", "R1A"},
    {"pvThirdWanted", "R1A"},
    {"froType", "40C"},
    
    {"dnsServerIpv4Address", "21"},
    {"defDomainName", "23"},
    {DNS_SERVER_IPV4_ADDRESS_MEMBER, "22"}
    
  };

  public Object[][] getContents() {
    return CONTENTS;
  }

  
}
