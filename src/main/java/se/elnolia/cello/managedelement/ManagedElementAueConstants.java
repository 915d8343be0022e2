/*
 * Holds the shared names used by the ManagedElement conversion: the converter prefix, the
 * collector MO identity, the revision labels that serve as endpoints of conversion steps, and the
 * MO type names passed to each change set's setup.
 */
package se.elnolia.cello.managedelement;

public interface ManagedElementAueConstants {

	// Constants related to Aue

	public static final String MA_NAME = "MANAGEDELEMENT";

	public static final String CMA_COLLECTOR_MO_IDENTITY = "CMA";

	public static final int TRACE_CONVERSION_STEP = 4;

	public static final int TRACE_HIGH_DETAIL = 5;

	/**
	 * getDefaultFromRevision returns this as the default starting revision, and the first
	 * conversion step starts from it.
	 */
	public static final String SPLIT_AUE_REVISION = "R0";

	public static final String CPP6_LSV18 = "R1A";

	public static final String CPP6_LSV20 = "R2A";

	public static final String CPP6_LSV32 = "CPP6.0 LSV32";

	public static final String CPP61_0_14 = "CPP6.1.0.14";

	public static final String CPP7_LSV13 = "R3A";

	public static final String CPP7_LSV13_1 = "CPP7.0 LSV13.1";

	public static final String CPP7_LSV26_13 = "CPP7.0 LSV26.13";

	public static final String CPP7_LSV32 = "CPP7.0 LSV32";
	
	public static final String CPP14_NTP = "CPP14 NTP";

	// Constants related to Convertion steps.
	
	public static final String MANAGEDELEMENT = "ManagedElement";
	
	
	public static final String MANAGEDELEMENTDATA = "ManagedElementData";


}
