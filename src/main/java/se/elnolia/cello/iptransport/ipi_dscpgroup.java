/*
 * Resolves a shortened type name to "DscpGroup" and supplies, through ListResourceBundle, its
 * service details, four PM entries that each carry a range of numbers, and the userLabel CM code.
 */
package se.elnolia.cello.iptransport;

import java.util.ListResourceBundle;

public class ipi_dscpgroup extends ListResourceBundle {

    public static String getExtendedMoType(String moType) {
        // Any case-sensitive prefix of "DscpGroup" resolves to the full name; other values throw
        // RuntimeException.
        if ("DscpGroup".startsWith(moType)) {
            return "DscpGroup";
        } else {
            throw new RuntimeException("Proxy ipi_dscpgroup does not support mo type=" + moType);
        }
    }
    
    /**
     * Each PM value is "code:start,end", returned by getString as one string. The ranges follow on
     * without gaps, from 0,120 through 121,241 and 242,362 to 363,483, each covering 121 values.
     */
    static final Object[][] CONTENTS = {
        {"serviceName", "IPI_DSCPGROUP_PM_SERVICE"},
        {"pvFirstWanted", "R1A"},
        {"pvSecondWanted", "R1A"},
        {"pvThirdWanted", "R1A"},

        //VCM
        {"froType", "10E05"},
        {"moType", "DscpGroup"},
        
        //PM
        {"pmIfStatsDscpInPkts", "0:0,120"},
        {"pmIfStatsDscpInOctets", "1:121,241"},
        {"pmIfStatsDscpOutPkts", "2:242,362"},
        {"pmIfStatsDscpOutOctets", "3:363,483"},

        //CM
        {"userLabel", "10000"},
    };

    public Object[][] getContents() {
        return CONTENTS;
    }
}
