/*
 * Fixed ListResourceBundle table giving a service name, wanted versions, a FRO type and ten DH
 * codes, numbered 21 to 30, for DSCP-to-pbit mapping and related ids.
 */
package se.elnolia.cello.iptransport;

import java.util.ListResourceBundle;

public class ipcp_internal_eth_port_lh extends ListResourceBundle {

    static final Object[][] CONTENTS = {
        {"serviceName", "IPCP_INTERNAL_ETH_PORT_LH_SERVICE_NAME"},
        {"pvFirstWanted", "R3A"},
        {"pvSecondWanted", "R3A"},
        {"pvThirdWanted", "R3A"},

        //VCM
        {"froType", "A09"},

        //DH
        {"dscpPbitMap", "21"},
        {"dscpPbitPair","22"},
        {"dscp","23"},
        {"pbit","24"},
        {"frameFormat","25"},
        {"macAddress","26"},
        {"bhFroId","27"},
        {"piuFroId","28"},
        {"exhFroId","29"},
        {"configPbitArp","30"},
    };

    public Object[][] getContents() {
        return CONTENTS;
    }
}
