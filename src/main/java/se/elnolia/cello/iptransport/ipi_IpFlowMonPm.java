/*
 * Resolves a shortened type name to "IpFlowMonitor" and supplies, through ListResourceBundle, its
 * service details and PM codes. Some of those PM codes carry a pair of numbers as well as the code
 * itself.
 */
package se.elnolia.cello.iptransport;

import java.util.ListResourceBundle;

public class ipi_IpFlowMonPm extends ListResourceBundle {

    public static String getExtendedMoType(String moType) {
        if ("IpFlowMonitor".startsWith(moType)) {
            return "IpFlowMonitor";
        } else {
            throw new RuntimeException("Proxy ipi_IpFlowMonPm does not support mo type=" + moType);
        }
    }

    /**
     * The last four PM values hold a colon and two comma-separated numbers instead of a single
     * code, and getString returns each of them as one unparsed string. The pairs follow each other
     * without overlap, e.g. 4,904 then 905,1805, each covering 901 values; the first pair starts
     * at 4, the same number as its leading code.
     */
    static final Object[][] CONTENTS = {
        {"serviceName", "IPI_IPFLOWMON_PM_SERVICE"},
        {"pvFirstWanted", "R1A"},
        {"pvSecondWanted", "R1A"},
        {"pvThirdWanted", "R1A"},

        //VCM
        {"froType", "10E07"},
        {"moType", "IpFlowMonitor"},
        
        //PM
        {"pmIpFlowMaxInBitrate", "0"},
        {"pmIpFlowMinInBitrate", "1"},
        {"pmIpFlowMaxOutBitrate", "2"},
        {"pmIpFlowMinOutBitrate", "3"},
        {"pmIpFlowInPkts", "4:4,904"},
        {"pmIpFlowInOctets", "5:905,1805"},
        {"pmIpFlowOutPkts", "6:1806,2706"},
        {"pmIpFlowOutOctets", "7:2707,3607"},

        //CM
        {"userLabel", "10000"},
    };

    public Object[][] getContents() {
        return CONTENTS;
    }
}
