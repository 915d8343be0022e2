/*
 * Resolves a possibly shortened type name to "IpInterface" and supplies, through
 * ListResourceBundle, the service details, 23 PM counter codes and two CM codes for that type. The
 * resolved name equals the table's moType value, which keeps the two consistent.
 */
package se.elnolia.cello.iptransport;

import java.util.ListResourceBundle;

public class ipcp_ip_interface extends ListResourceBundle {

    /**
     * Returns "IpInterface" for any case-sensitive prefix of it, e.g. "IpIf". Longer or
     * differently cased names throw RuntimeException, and null throws NullPointerException from
     * startsWith.
     */
    public static String getExtendedMoType(String moType) {
        if ("IpInterface".startsWith(moType)) {
            return "IpInterface";
        } else {
            throw new RuntimeException("Proxy ipcp_ip_interface does not support mo type=" + moType);
        }
    }
    
    /**
     * The PM codes run from 0 to 22 in listing order, while the CM keys use 10000 and 10001, well
     * apart from the PM range. The three failed-ping keys for default routers 0 to 2 take codes 9
     * to 11.
     */
    static final Object[][] CONTENTS = {
        {"serviceName", "IPCP_IP_INTERFACE_DH_PM_SERVICE"},
        {"pvFirstWanted", "R7A"},
        {"pvSecondWanted", "R7A"},
        {"pvThirdWanted", "R7A"},

        //VCM
        {"froType", "10A02"},
        {"moType", "IpInterface"},
        
        //PM
        {"pmDot1qTpVlanPortInFrames", "0"},
        {"pmDot1qTpVlanPortOutFrames", "1"},
        {"pmIfStatsIpAddrErrors", "2"},
        {"pmIfStatsIpInDiscards", "3"},
        {"pmIfStatsIpInHdrErrors", "4"},
        {"pmIfStatsIpInReceives", "5"},
        {"pmIfStatsIpOutDiscards", "6"},
        {"pmIfStatsIpOutRequests", "7"},
        {"pmIfStatsIpUnknownProtos", "8"},
        {"pmNoOfFailedPingsDefaultRouter0", "9"},
        {"pmNoOfFailedPingsDefaultRouter1", "10"},
        {"pmNoOfFailedPingsDefaultRouter2", "11"},
        {"pmInPassedPolicy", "12"},
        {"pmInEsp", "13"},
        {"pmInDiscPolicy", "14"},
        {"pmIpIfStatsHCInOctets", "15"},
        {"pmIpIfStatsHCOutOctets", "16"},
        {"pmIpIfStatsHCOutTransmits", "17"},
        {"pmIpIfStatsHCInReceives", "18"},
        {"pmIfStatsHCIpInMcastOctets", "19"},
        {"pmIfStatsHCIpInMcastPkts", "20"},
        {"pmIfStatsHCIpOutMcastOctets", "21"},
        {"pmIfStatsHCIpOutMcastPkts", "22"},

        //CM
        {"userLabel", "10000"},
        {"trafficType", "10001"},
    };

    public Object[][] getContents() {
        return CONTENTS;
    }
}
