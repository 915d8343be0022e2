/*
 * Fixed key-to-string table read through ListResourceBundle, giving a service name, three wanted
 * versions, a FRO type, five CM codes and fifteen PM counter codes.
 */
package se.elnolia.cello.iptransport;

import java.util.ListResourceBundle;

public class ipcp_fast_eth_lh extends ListResourceBundle {

    /**
     * PM codes are not contiguous: 132 and 137 are skipped, so a code cannot be worked out from a
     * key's position in the list. Octet counters are split into Hi and Lo keys with adjacent
     * codes, e.g. pmIfInOctetsHi 139 and pmIfInOctetsLo 140.
     */
    static final Object[][] CONTENTS = {
        {"serviceName", "IPCP_FAST_ETH_LH_SERVICE_NAME"},
        {"pvFirstWanted", "R3A"},
        {"pvSecondWanted", "R3A"},
        {"pvThirdWanted", "R3A"},

        //VCM
        {"froType", "A04"},

        //CM
        {"administrativeState", "22"},
        {"operationalState", "23"},
        {"availabilityStatus", "24"},
        {"macAddress", "25"},
        {"piuId", "26"},
        
        //PM
        {"pmIfInErrors", "130"},
        {"pmIfInDiscards", "131"},
        {"pmIfInUcastPkts", "133"},
        {"pmIfInUnknownProtos", "134"},
        {"pmIfOutDiscards", "135"},
        {"pmIfOutErrors", "136"},
        {"pmIfOutUcastPkts", "138"},
        {"pmIfInOctetsHi", "139"},
        {"pmIfInOctetsLo", "140"},
        {"pmIfOutOctetsHi", "141"},
        {"pmIfOutOctetsLo", "142"},
        {"pmIfInBroadcastPkts", "143"},
        {"pmIfInMulticastPkts", "144"},
        {"pmIfOutBroadcastPkts", "145"},
        {"pmIfOutMulticastPkts", "146"},
    };

    public Object[][] getContents() {
        return CONTENTS;
    }
}
