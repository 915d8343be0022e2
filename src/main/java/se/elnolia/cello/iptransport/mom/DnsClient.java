/*
 * Declares the managed-object contract for a DNS client, with attribute-name constants, bounds and
 * defaults beside Coordinator-scoped accessors that may throw MoAccessException. userLabel, the
 * server address list and defDomainName have setters. The three pm counters and reservedBy have
 * getters only.
 */
package se.elnolia.cello.iptransport.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * DnsClient MO interface.
 */
public interface DnsClient {

    public static final String DNS_CLIENT_ID = "DnsClientId";
    public static final String USER_LABEL = "userLabel";
    public static final int USER_LABEL_MIN_LENGTH = 0;
    public static final int USER_LABEL_MAX_LENGTH = 128;
    public static final String USER_LABEL_DEFAULT = "";
    public static final String DNS_SERVER_IPV4_ADDRESS = "dnsServerIpv4Address";
    /**
     * The server list needs at least 1 and at most 3 entries, and each address string is 0 to 47
     * characters long. No default array is declared for it, and an empty array would fall below
     * the minimum of 1.
     */
    public static final int DNS_SERVER_IPV4_ADDRESS_SEQ_MIN_LENGTH = 1;
    public static final int DNS_SERVER_IPV4_ADDRESS_SEQ_MAX_LENGTH = 3;
    public static final int DNS_SERVER_IPV4_ADDRESS_MIN_LENGTH = 0;
    public static final int DNS_SERVER_IPV4_ADDRESS_MAX_LENGTH = 47;
    /**
     * defDomainName holds 0 to 255 characters and defaults to the empty string.
     */
    public static final String DEF_DOMAIN_NAME = "defDomainName";
    public static final int DEF_DOMAIN_NAME_MIN_LENGTH = 0;
    public static final int DEF_DOMAIN_NAME_MAX_LENGTH = 255;
    public static final String DEF_DOMAIN_NAME_DEFAULT = "";
    /**
     * Each pm counter is read as an int and has no setter.
     */
    public static final String PM_DNS_RES_COUNTER_STANDARD_QUERIES = "pmDnsResCounterStandardQueries";
    public static final String PM_DNS_RES_OPT_COUNTER_NO_RESPONSES = "pmDnsResOptCounterNoResponses";
    public static final String RESERVED_BY = "reservedBy";
    public static final String PM_DNS_RES_COUNTER_NOT_EXIST_RESPONSES = "pmDnsResCounterNotExistResponses";

    public static final String TYPE_NAME = "DnsClient";

    public String getUserLabel(Coordinator coord) throws MoAccessException;

    public void setUserLabel(String userLabel, Coordinator coord) throws MoAccessException;

    public String[] getDnsServerIpv4Address(Coordinator coord) throws MoAccessException;

    public void setDnsServerIpv4Address(String[] dnsServerIpv4Address, Coordinator coord)
        throws MoAccessException;

    public String getDefDomainName(Coordinator coord) throws MoAccessException;

    public void setDefDomainName(String defDomainName, Coordinator coord) throws MoAccessException;

    public int getPmDnsResCounterStandardQueries(Coordinator coord) throws MoAccessException;

    public int getPmDnsResOptCounterNoResponses(Coordinator coord) throws MoAccessException;

    public ManagedObject[] getReservedBy(Coordinator coord) throws MoAccessException;

    public int getPmDnsResCounterNotExistResponses(Coordinator coord) throws MoAccessException;

}
