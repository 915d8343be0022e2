/*
 * Resolves a shortened type name to "IpMux" and supplies, through ListResourceBundle, its service
 * details, a single PM code (0) and the userLabel CM code.
 */
package se.elnolia.cello.iptransport;

import java.util.ListResourceBundle;

public class ipcp_ip_mux extends ListResourceBundle {

    public static String getExtendedMoType(String moType) {
        // Any case-sensitive prefix of "IpMux", such as "Ip", resolves to the full name; any other
        // value throws RuntimeException.
        if ("IpMux".startsWith(moType)) {
            return "IpMux";
        } else {
            throw new RuntimeException("Proxy ipcp_ip_mux does not support mo type=" + moType);
        }
    }
    
    static final Object[][] CONTENTS = {
        {"serviceName", "IPAC_IPMUX_PM_SERVICE"},
        {"pvFirstWanted", "R1A"},
        {"pvSecondWanted", "R1A"},
        {"pvThirdWanted", "R1A"},

        //VCM
        {"froType", "10A03"},
        {"moType", "IpMux"},
        
        //PM
        {"pmIpMuxNotApplied", "0"},

        //CM
        {"userLabel", "10000"},
    };

    public Object[][] getContents() {
        return CONTENTS;
    }
}
