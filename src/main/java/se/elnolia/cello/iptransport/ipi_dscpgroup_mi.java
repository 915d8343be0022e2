/*
 * Fixed ListResourceBundle table for a DSCP group service, giving a service name, wanted versions,
 * a FRO type and six CM codes, numbered 21 to 26.
 */
package se.elnolia.cello.iptransport;

import java.util.ListResourceBundle;

public class ipi_dscpgroup_mi extends ListResourceBundle {

    /**
     * Keys are matched exactly and are case-sensitive, so "IpIfFroId", with its capital I, must be
     * looked up exactly as written.
     */
    static final Object[][] CONTENTS = {
        {"serviceName", "IPI_DSCPGROUPMI_SERVICE_NAME"},
        {"pvFirstWanted", "R1A"},
        {"pvSecondWanted", "R1A"},
        {"pvThirdWanted", "R1A"},
        {"froType", "E0C"},

        //CM
        {"samplingInterval", "24"},
        {"dscpValue", "21"},
        {"dscpValues", "22"},
        {"IpIfFroId", "25"},
        {"piuId", "26"},
        {"lengthOfDscpList", "23"},
    };

    public Object[][] getContents() {
        return CONTENTS;
    }
}
