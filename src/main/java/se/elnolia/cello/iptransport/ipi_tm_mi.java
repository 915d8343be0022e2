/*
 * Holds a small ListResourceBundle table: the header entries, plus featureState and licenseState
 * mapped to "21" and "22".
 */
package se.elnolia.cello.iptransport;

/**
 * MS model: E05 PV: R1A, R1A, R1A
 * 
 */
public class ipi_tm_mi extends java.util.ListResourceBundle {
    static final Object[][] CONTENTS = { { "serviceName", "IPI_TMMI_SERVICE_NAME" }, { "pvFirstWanted", "R1A" },
            { "pvSecondWanted", "R1A" }, { "pvThirdWanted", "R1A" }, { "froType", "E05" }, { "featureState", "21" },
            { "licenseState", "22" } };

    public java.lang.Object[][] getContents() {
        return CONTENTS;
    }
}
