/*
 * Resolves a shortened type name to "DnsResolver" and supplies, through ListResourceBundle, its
 * service details, three PM counter codes (0 to 2) and the userLabel CM code.
 */
package se.elnolia.cello.iptransport;

import java.util.ListResourceBundle;

public class ipi_dnsresolver extends ListResourceBundle {

    /**
     * Returns "DnsResolver" for any case-sensitive prefix of it; any other value throws
     * RuntimeException, and a null value throws NullPointerException.
     */
    public static String getExtendedMoType(String moType) {
        if ("DnsResolver".startsWith(moType)) {
            return "DnsResolver";
        } else {
            throw new RuntimeException("Proxy ipi_dnsresolver does not support mo type=" + moType);
        }
    }

    static final Object[][] CONTENTS = {
        {"serviceName", "IPI_DNSRESOLVER_PM_SERVICE"},
        {"pvFirstWanted", "R1A"},
        {"pvSecondWanted", "R1A"},
        {"pvThirdWanted", "R1A"},

        //VCM
        {"froType", "10E08"},
        {"moType", "DnsResolver"},
        
        //PM
        {"pmDnsResCounterStandardQueries", "0"},
        {"pmDnsResOptCounterNoResponses", "1"},
        {"pmDnsResCounterNotExistResponses", "2"},

        //CM
        {"userLabel", "10000"},
    };

    public Object[][] getContents() {
        return CONTENTS;
    }
}
