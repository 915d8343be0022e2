/*
 * Fixed ListResourceBundle table giving a default-router service name, wanted versions, a FRO type
 * and six CM codes, numbered 21 to 26.
 */
package se.elnolia.cello.iptransport;

import java.util.ListResourceBundle;

public class ipi_defaultrouter_mi extends ListResourceBundle {

    /**
     * Two key names are exposed as constants and also used as keys in CONTENTS, so their string
     * values are the actual lookup keys.
     */
    static protected final String IP_IF_FRO_ID = "ipIfFroId";
    static protected final String PIU_ID = "piuId";
    static final Object[][] CONTENTS = {
        {"serviceName", "IPI_DEFAULTROUTERMI_SERVICE_NAME"},
        {"pvFirstWanted", "R2A"},
        {"pvSecondWanted", "R2A"},
        {"pvThirdWanted", "R2A"},
        {"froType", "E0E"},

        //CM
        {"nextHopIpAddr", "21"},
        {"priority", "24"},
        {"defaultRouterState", "25"},
        {"active", "26"},
        {IP_IF_FRO_ID, "22"},
        {PIU_ID, "23"},
    };

    public Object[][] getContents() {
        return CONTENTS;
    }
}
