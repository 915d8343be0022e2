/*
 * Signal numbers for the AC FRO create, delete and get-attribute exchanges, each built as an
 * offset from one shared base.
 */
package se.elnolia.cello.iptransport.fropxy;

public class IpTransportSigNo {

    private static final int IPAC_SIGNO_BASE       = 0x0110000;
    /**
     * Each public signal number is this base plus an offset; for example, the create request is
     * 0x0110100 + 0x16 = 0x0110116.
     */
    private static final int IPAC_ACMI_SIG_BASE    = 0x0110100;

    public static final int IPAC_ACMI3_CREATE_ACFRO_REQ = IPAC_ACMI_SIG_BASE + 0x16;
    public static final int IPAC_ACMI_CREATE_ACFRO_CFM = IPAC_ACMI_SIG_BASE + 0x11;

    public static final int IPAC_ACMI_DELETE_ACFRO_REQ = IPAC_ACMI_SIG_BASE + 0x12;
    public static final int IPAC_ACMI_DELETE_ACFRO_CFM = IPAC_ACMI_SIG_BASE + 0x13;

    public static final int IPAC_ACMI_GET_ACFRO_ATTRIBUTE_REQ = IPAC_ACMI_SIG_BASE + 0x14;
    public static final int IPAC_ACMI3_GET_ACFRO_ATTRIBUTE_CFM = IPAC_ACMI_SIG_BASE + 0x17;
}
