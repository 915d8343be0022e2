/*
 * Fixed ListResourceBundle table for a DNS resolver service, giving the service name, wanted
 * versions, a FRO type and nine CM codes, numbered 21 to 29, two of them under keys defined as
 * constants.
 */
package se.elnolia.cello.iptransport;

import java.util.ListResourceBundle;

public class ipi_dnsresolver_mi extends ListResourceBundle {

    /**
     * Each _member key sits beside its base key: dnsServerAddress is 22 and its member key is 23,
     * while usedDnsServerAddress is 28 and its member key is 29.
     */
    static protected final String DNS_SERVER_ADDRESS_MEMBER = "dnsServerAddress_member";
    static protected final String USED_DNS_SERVER_ADDRESS_MEMBER = "usedDnsServerAddress_member";
    static final Object[][] CONTENTS = {
        {"serviceName", "IPI_DNSRESOLVERMI_SERVICE_NAME"},
        {"pvFirstWanted", "R1A"},
        {"pvSecondWanted", "R1A"},
        {"pvThirdWanted", "R1A"},
        {"froType", "E12"},

        //CM
        {"defDomainName", "21"},
        {"dnsServerAddress", "22"},
        {"isSubDomainName", "25"},
        {"dnsServerAutoConfig", "26"},
        {"dscp", "27"},
        {"usedDnsServerAddress", "28"},
        {"ipAccessHostEtRef", "24"},
        {DNS_SERVER_ADDRESS_MEMBER, "23"},
        {USED_DNS_SERVER_ADDRESS_MEMBER, "29"},
    };

    public Object[][] getContents() {
        return CONTENTS;
    }
}
