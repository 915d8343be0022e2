/*
 * Supplies a fixed key-to-string table through ListResourceBundle, so callers can look up a
 * service name, three wanted versions, a FRO type and one DH id by key.
 */
package se.elnolia.cello.iptransport;

import java.util.ListResourceBundle;

public class ipcp_etip_bh extends ListResourceBundle {

    static final Object[][] CONTENTS = {
        {"serviceName", "IPCP_ETIP_BH_SERVICE_NAME"},
        {"pvFirstWanted", "R2A"},
        {"pvSecondWanted", "R2A"},
        {"pvThirdWanted", "R2A"},

        // VCM
        {"froType", "A07"},

        // DH
        {"piuFroId", "20"},
    };

    public Object[][] getContents() {
        return CONTENTS;
    }
}
