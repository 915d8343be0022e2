/*
 * Declares the managed-object contract for a DNS resolver: attribute-name constants with their
 * bounds and defaults, and Coordinator-scoped accessors that may throw MoAccessException.
 * userLabel, defDomainName, dnsServerAddress, isSubDomainName, dnsServerAutoConfig and dscp have
 * setters. reservedBy, the three pm counters, usedDnsServerAddress and ipAccessHostEtRef have
 * getters only. Unlike in DnsClient, the configured server list here may be empty and defaults to
 * an empty array.
 */
package se.elnolia.cello.iptransport.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * DnsResolver MO interface.
 */
public interface DnsResolver {
    public static final String DNS_RESOLVER_ID = "DnsResolverId";
    public static final String USER_LABEL = "userLabel";
    public static final int USER_LABEL_MIN_LENGTH = 0;
    public static final int USER_LABEL_MAX_LENGTH = 128;
    public static final String USER_LABEL_DEFAULT = "";
    public static final String DEF_DOMAIN_NAME = "defDomainName";
    public static final int DEF_DOMAIN_NAME_MIN_LENGTH = 0;
    public static final int DEF_DOMAIN_NAME_MAX_LENGTH = 255;
    public static final String DEF_DOMAIN_NAME_DEFAULT = "";
    public static final String DNS_SERVER_ADDRESS = "dnsServerAddress";
    /**
     * Between 0 and 3 server addresses are allowed, each 0 to 47 characters long. The empty
     * default is within range because the minimum count is 0.
     */
    public static final int DNS_SERVER_ADDRESS_SEQ_MIN_LENGTH = 0;
    public static final int DNS_SERVER_ADDRESS_SEQ_MAX_LENGTH = 3;
    public static final int DNS_SERVER_ADDRESS_MIN_LENGTH = 0;
    public static final int DNS_SERVER_ADDRESS_MAX_LENGTH = 47;
    public static final String[] DNS_SERVER_ADDRESS_DEFAULT = new String[]{
    };
    public static final String IS_SUB_DOMAIN_NAME = "isSubDomainName";
    public static final boolean IS_SUB_DOMAIN_NAME_DEFAULT = true;
    public static final String DNS_SERVER_AUTO_CONFIG = "dnsServerAutoConfig";
    /**
     * Server auto-configuration defaults to false, while isSubDomainName defaults to true.
     */
    public static final boolean DNS_SERVER_AUTO_CONFIG_DEFAULT = false;
    public static final String DSCP = "dscp";
    /**
     * dscp spans 0 to 63, the full range of a 6-bit value (2^6 - 1 = 63), and the default of 48
     * lies inside it.
     */
    public static final int DSCP_MIN = 0;
    public static final int DSCP_MAX = 63;
    public static final int DSCP_DEFAULT = 48;
    public static final String RESERVED_BY = "reservedBy";
    public static final String PM_DNS_RES_COUNTER_STANDARD_QUERIES = "pmDnsResCounterStandardQueries";
    public static final String PM_DNS_RES_OPT_COUNTER_NO_RESPONSES = "pmDnsResOptCounterNoResponses";
    public static final String PM_DNS_RES_COUNTER_NOT_EXIST_RESPONSES = "pmDnsResCounterNotExistResponses";
    /**
     * usedDnsServerAddress is a separate attribute from the configured dnsServerAddress, and it
     * has only a getter.
     */
    public static final String USED_DNS_SERVER_ADDRESS = "usedDnsServerAddress";
    /**
     * Unlike reservedBy, which returns an array of ManagedObject, this reference is read as a
     * single ManagedObject.
     */
    public static final String IP_ACCESS_HOST_ET_REF = "ipAccessHostEtRef";

    public static final String TYPE_NAME = "DnsResolver";

    public String getUserLabel(Coordinator coord) throws MoAccessException;

    public void setUserLabel(String userLabel, Coordinator coord) throws MoAccessException;

    public String getDefDomainName(Coordinator coord) throws MoAccessException;

    public void setDefDomainName(String defDomainName, Coordinator coord) throws MoAccessException;

    public String[] getDnsServerAddress(Coordinator coord) throws MoAccessException;

    public void setDnsServerAddress(String[] dnsServerAddress, Coordinator coord)
        throws MoAccessException;

    public boolean getIsSubDomainName(Coordinator coord) throws MoAccessException;

    public void setIsSubDomainName(boolean isSubDomainName, Coordinator coord)
        throws MoAccessException;

    public boolean getDnsServerAutoConfig(Coordinator coord) throws MoAccessException;

    public void setDnsServerAutoConfig(boolean dnsServerAutoConfig, Coordinator coord)
        throws MoAccessException;

    public int getDscp(Coordinator coord) throws MoAccessException;

    public void setDscp(int dscp, Coordinator coord) throws MoAccessException;

    public ManagedObject[] getReservedBy(Coordinator coord) throws MoAccessException;

    public int getPmDnsResCounterStandardQueries(Coordinator coord) throws MoAccessException;

    public int getPmDnsResOptCounterNoResponses(Coordinator coord) throws MoAccessException;

    public int getPmDnsResCounterNotExistResponses(Coordinator coord) throws MoAccessException;

    public String[] getUsedDnsServerAddress(Coordinator coord) throws MoAccessException;

    public ManagedObject getIpAccessHostEtRef(Coordinator coord) throws MoAccessException;

}
