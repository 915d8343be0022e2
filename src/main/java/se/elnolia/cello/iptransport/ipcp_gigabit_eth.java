/*
 * Combines a prefix check on a managed-object type name with a key-to-string table read through
 * ListResourceBundle. getExtendedMoType turns a possibly shortened type name into
 * "GigaBitEthernet", which is also the moType value in the table. The table holds the service
 * details and the PM codes for two links.
 */
package se.elnolia.cello.iptransport;

import java.util.ListResourceBundle;

public class ipcp_gigabit_eth extends ListResourceBundle {

    /**
     * Accepts moType only when it is a case-sensitive prefix of "GigaBitEthernet": "Giga" or the
     * full name both return "GigaBitEthernet", while "GigaBitEthernet2" or "giga" throw
     * RuntimeException naming the rejected value. A null moType makes startsWith throw
     * NullPointerException.
     */
    public static String getExtendedMoType(String moType) {
        if ("GigaBitEthernet".startsWith(moType)) {
            return "GigaBitEthernet";
        } else {
            throw new RuntimeException("Proxy ipcp_gigabit_eth does not support mo type=" + moType);
        }
    }
    
    
    /**
     * PM keys come in Link1/Link2 pairs with consecutive codes, and octet counters are split into
     * Hi and Lo keys, e.g. pmIfInOctetsLink1Hi is 10 and pmIfInOctetsLink1Lo is 11. The PM codes
     * run from 0 to 31 with no gaps.
     */
    static final Object[][] CONTENTS = {
        {"serviceName", "IPCP_GIGABIT_ETH_LH_PM_SERVICE"},
        {"pvFirstWanted", "R1A"},
        {"pvSecondWanted", "R1A"},
        {"pvThirdWanted", "R1A"},

        //VCM
        {"froType", "10A01"},
        {"moType", "GigaBitEthernet"},

        //PM
        {"pmDot1qTpVlanPortInDiscardsLink1", "0"}, 
        {"pmDot1qTpVlanPortInDiscardsLink2", "1"},
        {"pmIfInBroadcastPktsLink1", "2"}, 
        {"pmIfInBroadcastPktsLink2", "3"},
        {"pmIfInDiscardsLink1", "4"}, 
        {"pmIfInDiscardsLink2", "5"}, 
        {"pmIfInErrorsLink1", "6"}, 
        {"pmIfInErrorsLink2", "7"}, 
        {"pmIfInMulticastPktsLink1", "8"}, 
        {"pmIfInMulticastPktsLink2", "9"}, 
        {"pmIfInOctetsLink1Hi", "10"}, 
        {"pmIfInOctetsLink1Lo", "11"}, 
        {"pmIfInOctetsLink2Hi", "12"}, 
        {"pmIfInOctetsLink2Lo", "13"}, 
        {"pmIfInUcastPktsLink1", "14"}, 
        {"pmIfInUcastPktsLink2", "15"}, 
        {"pmIfInUnknownProtosLink1", "16"},
        {"pmIfInUnknownProtosLink2", "17"}, 
        {"pmIfOutBroadcastPktsLink1", "18"}, 
        {"pmIfOutBroadcastPktsLink2", "19"},
        {"pmIfOutDiscardsLink1", "20"}, 
        {"pmIfOutDiscardsLink2", "21"}, 
        {"pmIfOutErrorsLink1", "22"}, 
        {"pmIfOutErrorsLink2", "23"}, 
        {"pmIfOutMulticastPktsLink1", "24"}, 
        {"pmIfOutMulticastPktsLink2", "25"}, 
        {"pmIfOutOctetsLink1Hi", "26"}, 
        {"pmIfOutOctetsLink1Lo", "27"}, 
        {"pmIfOutOctetsLink2Hi", "28"}, 
        {"pmIfOutOctetsLink2Lo", "29"}, 
        {"pmIfOutUcastPktsLink1", "30"}, 
        {"pmIfOutUcastPktsLink2", "31"}, 


        //CM
        {"userLabel", "10000"},
    };

    public Object[][] getContents() {
        return CONTENTS;
    }
}
