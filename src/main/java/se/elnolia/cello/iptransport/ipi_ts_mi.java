/*
 * Maps traffic scheduler attribute keys to string indices "100" to "109" for ListResourceBundle
 * lookup. These include the dscpMap array, the struct, and its dscp and queue fields.
 */
package se.elnolia.cello.iptransport;

/**
 * MS model: E06 PV: R3A, R3A, R3A
 * 
 */
public class ipi_ts_mi extends java.util.ListResourceBundle {

    /**
     * egressCirLow at "108" and wpEndQueue at "109" sit at the end of the table rather than beside
     * egressCir and wpStartQueue.
     */
    static final Object[][] CONTENTS = {
            { "serviceName", "IPI_TSMI_SERVICE_NAME" },
            { "pvFirstWanted", "R3A" },
            { "pvSecondWanted", "R3A" },
            { "pvThirdWanted", "R3A" },
            { "froType", "E06" },
            { "numberOfQueues", "100" }, 
            { "egressCir", "101" },
            { "egressCbs", "102" }, 
            { "wpStartQueue", "103" },
            { "dscpMapArray", "104" }, 
            { "dscpMapStruct", "105" }, 
            { "dscp", "106" }, 
            { "queue", "107" },
            { "egressCirLow", "108" }, 
            { "wpEndQueue", "109" }
            };

    public java.lang.Object[][] getContents() {
        return CONTENTS;
    }
}
