/*
 * Groups IP access host constants: auto-configuration on/off codes, TTL default and bounds, host
 * count limits, two interface action codes, default addresses, fixed address text lengths and an
 * auto-configuration class name list.
 */
package se.elnolia.cello.iptransport;

/**
 * This interface contains all the enumeration data 
 * needed for an IpAccessHost instance.   
 *
 */
public interface IpAccessHostMoEnum {

    public static final int AUTO_CONFIG_MODE_ON = 1;
    public static final int AUTO_CONFIG_MODE_OFF = 2;
    public static final int IPDEFAULT_TTL_DEFAULT = 64;
    /**
     * Valid TTL values run from 1 to 255, the range of the 8-bit TTL field in an IPv4 header, and
     * the default of 64 lies inside it.
     */
    public static final int IPDEFAULT_TTL_MIN = 1;
    public static final int IPDEFAULT_TTL_MAX = 255;
    public static final int IPREASMTO_DEFAULT = 60;
    public static final int TOTAL_MAX_NUMBER_HOSTS = 128;
    public static final int ACTION_ADD_INTERFACE = 2000;
    public static final int ACTION_REMOVE_INTERFACE = 2001;
    public static final int NOT_DEFINED = 0;

    public static final String DEFAULT_IPADDRESS = "0.0.0.0";
    public static final String DEFAULT_NTP_IPADDRESS = "";
    public static final int IP_ADDRESS_FIX_LENGTH = 15;
    public static final int IPV6_ADDRESS_FIX_LENGTH = 47;
    public static final int MAX_NUMBER_HOSTS = 2500;
    public static final String[] ipAutoConfigClassName = {
	"se.elnolia.cello.iptransport.IpAccessAutoConfigMoImpl" };

}
