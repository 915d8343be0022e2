package se.elnolia.cello.security;

/**
 * Constants used in the Security AUE
 */
public interface SecurityAueConstants {

    /** The Security AUE Converter Id */
    public static final String SECURITY_AUECONVERTER = "SECURITY_AUECONVERTER";

    /** CMA trace identity */
    public static final String CMA_COLLECTOR_MO_IDENTITY = "CMA";

    /** Trace high details level used for "conversion step change set operation" */
    public static final int TRACE_CONVERSION_STEP = 4;
    /** Trace high details level used for "conversion detailes */
    public static final int TRACE_HIGH_DETAIL = 5;

    public static final String SPLIT_AUE_REVISION = "R0";
    public static final String CPP6_LSV18 = "R1A";
    public static final String SECURITY = "Security";

}
