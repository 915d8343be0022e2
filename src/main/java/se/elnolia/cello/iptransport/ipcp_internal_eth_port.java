/*
 * Resolves a possibly shortened type name to "InternalEthernetPort" and supplies that port's
 * service details and PM counter codes through ListResourceBundle. The value getExtendedMoType
 * returns is the same string that is stored under the moType key.
 */
package se.elnolia.cello.iptransport;

import java.util.ListResourceBundle;

public class ipcp_internal_eth_port extends ListResourceBundle {

    /**
     * Uses the same prefix rule as the other proxies: "Internal" resolves to
     * "InternalEthernetPort", and any moType that is not a case-sensitive prefix of that name
     * throws RuntimeException with the value in its message.
     */
    public static String getExtendedMoType(String moType) {
        if ("InternalEthernetPort".startsWith(moType)) {
            return "InternalEthernetPort";
        } else {
            throw new RuntimeException("Proxy ipcp_internal_eth_port does not support mo type=" + moType);
        }
    }
    
    /**
     * Unlike the gigabit table there is only one set of counters, numbered 0 to 15 without gaps,
     * and incoming octets are split into Hi at 5 and Lo at 6.
     */
    static final Object[][] CONTENTS = {
        {"serviceName", "IPCP_INTERNAL_ETH_PORT_LH_PM_SERVICE"},
        {"pvFirstWanted", "R1A"},
        {"pvSecondWanted", "R1A"},
        {"pvThirdWanted", "R1A"},

        //VCM
        {"froType", "10A00"},
        {"moType", "InternalEthernetPort"},

        //PM
        {"pmDot1qTpVlanPortInDiscardsLink", "0"},  
        {"pmIfInBroadcastPkts", "1"},
        {"pmIfInDiscards", "2"}, 
        {"pmIfInErrors", "3"}, 
        {"pmIfInMulticastPkts", "4"}, 
        {"pmIfInOctetsHi", "5"}, 
        {"pmIfInOctetsLo", "6"},
        {"pmIfInUcastPkts", "7"}, 
        {"pmIfInUnknownProtos", "8"}, 
        {"pmIfOutBroadcastPkts", "9"}, 
        {"pmIfOutDiscards", "10"},  
        {"pmIfOutErrors", "11"}, 
        {"pmIfOutMulticastPkts", "12"},  
        {"pmIfOutOctetsHi", "13"},
        {"pmIfOutOctetsLo", "14"},
        {"pmIfOutUcastPkts", "15"},  

        //CM
        {"userLabel", "10000"},
    };

    public Object[][] getContents() {
        return CONTENTS;
    }
}
