package se.elnolia.cello.iptransport.fropxy;

public class IpacResultCodes {
public static final int IPAC_HOSTMI_NONE = 0x00;
public static final int IPAC_HOSTMI_OK = 1;
/** Host management result: Another transaction ongoing */
public static final int IPAC_HOSTMI_BUSY_IN_TRANSACTION = 2;
/** Host Management result: Invalid transaction id */
public static final int IPAC_HOSTMI_INVALID_TRANSACTION_ID = 3;
/** Host Management result: Host FRO instance can't be located */
public static final int IPAC_HOSTMI_INVALID_HOSTFRO_ID = 4;
/** Host Management result: Not in the state: locked */
public static final int IPAC_HOSTMI_HOSTFRO_NOT_LOCKED = 5;
/** Host Management result: Host FRO in invalid state */
public static final int IPAC_HOSTMI_INVALID_HOSTFRO_STATE = 6;
/** Host Management result: An undefined attribute is requested set */
public static final int IPAC_HOSTMI_INVALID_SETATTRIBUTE = 7;
/** Host Management result: Internal registerservice call failed/timed out */
public static final int IPAC_HOSTMI_REGISTER_ERROR = 8;
/** Host Management result: No more #Hosts as specified or node information */
public static final int IPAC_HOSTMI_NO_MORE_HOSTS = 9;
/** Host Management result: Host FRO in invalid state */
public static final int IPAC_HOSTMI_HOSTFRO_INVALID_STATE = 10;
/** Host Management result: Host reported down */
public static final int IPAC_HOSTMI_HOST_DOWN = 11;
/** Host Management result: Host FRO in invalid state */
public static final int IPAC_HOSTMI_HOSTFRO_INVALID_ATTRIBUTE = 12;
/** Host Management result: IP address format error */
public static final int IPAC_HOSTMI_IPADDRESS_FORMAT_ERROR = 13;
/** Host Management result: IP address already in use */
public static final int IPAC_HOSTMI_IPADDRESS_ALREADY_IN_USE = 14;
/** Host Management result: IP address occupied by ACFro */
public static final int IPAC_HOSTMI_IPADDRESS_OCCUPIED_BY_ACFRO = 15;
/** Host Management result: Invalid acfro */
public static final int IPAC_HOSTMI_INVALID_ACFRO = 16;
/** Host Management result: AcFro has invalid IP version */
public static final int IPAC_HOSTMI_ACFRO_INVALID_IPVERSION = 17;
/** Host Management result: No more free IP address to allocate */
public static final int IPAC_HOSTMI_ACFRO_NO_FREE_IPADDRESS = 18;
/** Host Management result: No more MpHost available as specified or node information */
public static final int IPAC_HOSTMI_NO_MORE_MPHOST = 19;
/** Host Management result: Internal error */
public static final int IPAC_HOSTMI_INTERNAL_ERROR = 20;
/** Host Management result: Unknown IP version */
public static final int IPAC_HOSTMI_UNKNOWN_IPVERSION = 21;
/** Host Management result: DSP id already in use */
public static final int IPAC_HOSTMI_DSPID_ALREADY_IN_USE = 22;

public static final int IPAC_ACMI_NONE = 0x00;
public static final int IPAC_ACMI_OK = 1;
/** Ac Management result: Invalid transaction id */
public static final int IPAC_ACMI_INVALID_TRANSACTION_ID = 2;
/** Ac Management result: ACFro instance can't be located */
public static final int IPAC_ACMI_INVALID_ACFRO_ID = 3;
/** Ac Management result: Invalid ACFro id or ip address still used */
public static final int IPAC_ACMI_IPADDR_STILL_USED = 4;
/** Ac Management result: ACFro in invalid state */
public static final int IPAC_ACMI_INVALID_ACFRO_STATE = 5;
/** Ac Management result: Internal registerservice call failed/timed out */
public static final int IPAC_ACMI_REGISTER_ERROR = 6;
/** Ac Management result: No more #Ac as specified or node information */
public static final int IPAC_ACMI_EXCEEDS_NUM_OF_FRO = 7;
/** Ac Management result: Another transaction ongoing */
public static final int IPAC_ACMI_BUSY_IN_TRANSACTION = 8;
/** Ac Management result: IP address format error */
public static final int IPAC_ACMI_IPADDRESS_FORMAT_ERROR = 9;
/** Ac Management result: ACFro in used */
public static final int IPAC_ACMI_ACFRO_IN_USE = 10;
/** Ac Management result: Internal error */
public static final int IPAC_ACMI_INTERNAL_ERROR = 20;
}
