/*
 * Supplies ListResourceBundle with the string table for IPAC_SPBHOSTMI_SERVICE_NAME: state
 * attributes at 1 to 3, configuration attributes numbered 21 to 33, and 33 IP, ICMP and UDP
 * counters numbered 1000 to 1032.
 */
package se.elnolia.cello.iptransport;

import java.util.ListResourceBundle;

public class ipadm_spbhostmi extends ListResourceBundle {

        /**
         * Lookups are exact and case-sensitive, so pmIpReasmOKs, pmIpFragOKs and
         * pmIcmpOutParmProbs must be spelled as written. ipac_ethost spells its counters
         * pmIpReasmOks, pmIpFragOks and pmIcmpOutParamProbs. The trailing comma after the last row
         * is legal Java and adds no empty row.
         */
        static final Object[][] CONTENTS = {
                {"serviceName", "IPAC_SPBHOSTMI_SERVICE_NAME"},
                {"pvFirstWanted", "R3A"},
                {"pvSecondWanted", "R3A"},
                {"pvThirdWanted", "R3A"},
                {"froType", "406"},

                {"administrativeState", "1"},
                {"operationalState", "2"},
                {"availabilityStatus", "3"},
                {"location", "21"},
                {"activeLocation", "22"},
                {"piuFroId", "23"},
                {"spmId", "24"},
                {"ipDefaultTtl", "25"},
                {"reassemblyTimeout", "26"},
                {"autoConfig", "27"},
                {"interface1", "28"},
                {"interface2", "29"},
                {"autoConfigFroId", "30"},
                {"ipAddress1", "31"},
                {"ipAddress2", "32"},
                {"dhFroId", "33"},
                {"pmIpInReceives", "1000"},
                {"pmIpInHdrErrors", "1001"},
                {"pmIpInAddrErrors", "1002"},
                {"pmIpInUnknownProtos", "1003"},
                {"pmIpInDiscards", "1004"},
                {"pmIpInDelivers", "1005"},
                {"pmIpOutRequests", "1006"},
                {"pmIpOutDiscards", "1007"},
                {"pmIpReasmReqds", "1008"},
                {"pmIpReasmOKs", "1009"},
                {"pmIpReasmFails", "1010"},
                {"pmIpFragOKs", "1011"},
                {"pmIpFragFails", "1012"},
                {"pmIpFragCreates", "1013"},
                {"pmIcmpInMsgs", "1014"},
                {"pmIcmpInErrors", "1015"},
                {"pmIcmpInDestUnreachs", "1016"},
                {"pmIcmpInTimeExcds", "1017"},
                {"pmIcmpInParamProbs", "1018"},
                {"pmIcmpInSrcQuenchs", "1019"},
                {"pmIcmpInRedirects", "1020"},
                {"pmIcmpInEchos", "1021"},
                {"pmIcmpInEchoReps", "1022"},
                {"pmIcmpOutMsgs", "1023"},
                {"pmIcmpOutErrors", "1024"},
                {"pmIcmpOutDestUnreachs", "1025"},
                {"pmIcmpOutParmProbs", "1026"},
                {"pmIcmpOutEchos", "1027"},
                {"pmIcmpOutEchoReps", "1028"},
                {"pmUdpInDatagrams", "1029"},
                {"pmUdpNoPorts", "1030"},
                {"pmUdpInErrors", "1031"},
                {"pmUdpOutDatagrams", "1032"},
        };

        /**
         * ListResourceBundle builds its lookup map from this array on first use. A repeated key
         * would leave only one of its values reachable, so a new counter needs a key not already
         * in the table.
         */
        public Object[][] getContents() {
                return CONTENTS;
        }


}
