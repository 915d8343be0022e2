/*
 * Maps multicastInterfaceRef and its element fields to string indices "21" through "25" for
 * ListResourceBundle lookup, after the serviceName, pv and froType header entries.
 */
package se.elnolia.cello.iptransport;

/**
 * MS Model: E0D PV:R1B ,R1A,R1A
 */
public class ipi_multicastlistener_mi extends java.util.ListResourceBundle {

    /**
     * These four constants are the exact lookup keys used in CONTENTS. The _froId, _type and
     * _piuId keys differ from the element key only by suffix, so renaming a constant changes the
     * key that callers must pass.
     */
    protected final static String MULTICAST_INTERFACE_REF_ELEMENT = "multicastInterfaceRefElement";
    protected final static String MULTICAST_INTERFACE_REF_ELEMENT_FRO_ID = "multicastInterfaceRefElement_froId";
    protected final static String MULTICAST_INTERFACE_REF_ELEMENT_TYPE = "multicastInterfaceRefElement_type";
    protected final static String MULTICAST_INTERFACE_REF_ELEMENT_PIU_ID = "multicastInterfaceRefElement_piuId";

    static final Object[][] CONTENTS = { { "serviceName", "IPI_MULTICASTLISTENERMI_SERVICE_NAME" },
            { "pvFirstWanted", "R1B" }, { "pvSecondWanted", "R1A" }, { "pvThirdWanted", "R1A" }, { "froType", "E0D" },
            { "multicastInterfaceRef", "21" }, { MULTICAST_INTERFACE_REF_ELEMENT, "22" },
            { MULTICAST_INTERFACE_REF_ELEMENT_FRO_ID, "23" }, { MULTICAST_INTERFACE_REF_ELEMENT_TYPE, "24" },
            { MULTICAST_INTERFACE_REF_ELEMENT_PIU_ID, "25" } };

    public java.lang.Object[][] getContents() {
        return CONTENTS;
    }
}
