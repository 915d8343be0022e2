/*
 * Maps queue and RED threshold attribute keys to string indices starting at "100" for
 * ListResourceBundle lookup.
 */
package se.elnolia.cello.iptransport;

/**
 * MS model: E07 PV: R2A, R2A, R2A
 * 
 */
public class ipi_tq_mi extends java.util.ListResourceBundle
{
    /**
     * No key maps to "107", so redMinThreshold is "108" even though it follows redProperties at
     * "106". An entry's position in the array does not determine its index.
     */
    static final Object[][] CONTENTS = {
            { "serviceName", "IPI_QUEUEMI_SERVICE_NAME" },
            { "pvFirstWanted", "R2A" },
            { "pvSecondWanted", "R2A" },
            { "pvThirdWanted", "R2A" },
            { "froType", "E07" },
            { "queueLength", "100" }, { "queueWeight", "101" },
            { "queueOccupancyPackets", "102" },
            { "queueOccupancyPercentage", "103" },
            { "tsFroId", "104" },
            { "queueNumber", "105" },
            { "redProperties", "106" },
            { "redMinThreshold", "108" },
            { "redMaxThreshold", "109" },
            { "redAveragingWeightFactor", "110" },
            { "dropMechanism", "111" }
            };

    public java.lang.Object[][] getContents() {
        return CONTENTS;
    }
}
