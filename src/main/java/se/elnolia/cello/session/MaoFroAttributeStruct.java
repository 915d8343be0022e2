/*
 * Holds one attribute entry of a MAO FRO signal as plain public fields, which the signal classes
 * copy to and from the wire in the order attribute, type, state, value. When type is
 * MAOFRO_STRING, value also gives the number of character bytes that carry stringValue.
 */
package se.elnolia.cello.session;

/**
 * Class which represent a MaoFroAttributeStruct
 * carried in MAO FRO signals
 */
public class MaoFroAttributeStruct {
    public int attribute = 0;
	public int state = 0;
	public int type = 0;
	public int value = 0;
    public String stringValue = null;
	
	public static final int MAOFRO_NONE                             = 0;
    public static final int MAOFRO_STRING							= 1;
    public static final int MAOFRO_U32TYPE							= 2;
	public static final int MAOFRO_S32TYPE							= 3;
    public static final int MAOFRO_STRUCT                           = 4;
    public static final int MAOFRO_STRUCT_END                       = 5;
	public static final int MAOFRO_ARRAY							= 6;
    public static final int MAOFRO_ARRAY_END						= 7;

	/**
	 * These codes reuse the values 0 to 3 from the type codes above, so a bare number does not say
	 * which group it belongs to.
	 */
	public static final int MAOFRO_OK              = 0;
	public static final int MAOFRO_NOT_OK          = 1;
	public static final int MAOFRO_VERSION_ERROR   = 2;
	public static final int MAOFRO_UNKNOWN_ATTR    = 3;
}
