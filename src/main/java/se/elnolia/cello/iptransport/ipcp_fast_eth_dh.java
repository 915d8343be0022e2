/*
 * Maps a service name, three wanted versions, a FRO type and five DH keys to fixed string codes,
 * read through ListResourceBundle's getString or getObject.
 */
package se.elnolia.cello.iptransport;

import java.util.ListResourceBundle;

public class ipcp_fast_eth_dh extends ListResourceBundle {

    static final Object[][] CONTENTS = {
        {"serviceName", "IPCP_FAST_ETH_DH_SERVICE_NAME"},
        {"pvFirstWanted", "R1A"},
        {"pvSecondWanted", "R1A"},
        {"pvThirdWanted", "R1A"},
        //VCM
        {"froType", "A03"},

        //DH
        {"defaultRouter", "200"},
        {"networkPrefixLength", "201"},
        {"piuId", "202"},
        {"lhId", "203"},
        {"mtu", "204"},
    };

    /**
     * Returns the shared static array itself, not a copy; ListResourceBundle copies these pairs
     * into its own lookup map on first use.
     */
    public Object[][] getContents() {
        return CONTENTS;
    }
}
