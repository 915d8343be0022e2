/*
 * Declares the managed-object interface for an IP host: its address, TTL, NTP settings, state, and
 * a large set of IP, ICMP, UDP and ATM performance counters. The string constants are the
 * attribute names, and the *_MIN, *_MAX and *_DEFAULT constants give the ranges and starting
 * values for the configurable ones. Every accessor takes a Coordinator and may throw
 * MoAccessException. Setters exist for six attributes (administrative state, IP address, default
 * TTL, user label, NTP server mode and NTP DSCP), and the PM counters are read-only ints. The one
 * declared action is actionPing, which returns a String result.
 */
package se.elnolia.cello.iptransport.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface IpAccessHostEt {

    /**
     * This identifier attribute has a name constant but no getter in this interface.
     */
    public static final String IP_ACCESS_HOST_ET_ID = "IpAccessHostEtId";
    public static final String ADMINISTRATIVE_STATE = "administrativeState";
    /**
     * The administrative state defaults to 0 and is held as a plain int.
     */
    public static final int ADMINISTRATIVE_STATE_DEFAULT = 0;
    public static final String AVAILABILITY_STATUS = "availabilityStatus";
    public static final String IP_ADDRESS = "ipAddress";
    /**
     * The IP address defaults to an empty string and can be changed through setIpAddress.
     */
    public static final String IP_ADDRESS_DEFAULT = "";
    public static final String IP_DEFAULT_TTL = "ipDefaultTtl";
    /**
     * The TTL range 1 to 255 fits the 8-bit TTL field of an IPv4 header and excludes 0, and the
     * default of 64 lies inside this range.
     */
    public static final int IP_DEFAULT_TTL_MIN = 1;
    public static final int IP_DEFAULT_TTL_MAX = 255;
    public static final int IP_DEFAULT_TTL_DEFAULT = 64;
    /**
     * This reference to an IP interface is read-only and is returned as a ManagedObject.
     */
    public static final String IP_INTERFACE_MO_REF = "ipInterfaceMoRef";
    public static final String OPERATIONAL_STATE = "operationalState";
    public static final String RESERVED_BY = "reservedBy";
    public static final String USER_LABEL = "userLabel";
    public static final int USER_LABEL_MIN_LENGTH = 0;
    public static final int USER_LABEL_MAX_LENGTH = 128;
    public static final String USER_LABEL_DEFAULT = "";
    /**
     * The PM counter names from here onward map one-to-one to the int getters declared below.
     */
    public static final String PM_IP_IN_ADDR_ERRORS = "pmIpInAddrErrors";
    public static final String PM_IP_IN_DELIVERS = "pmIpInDelivers";
    public static final String PM_IP_IN_DISCARDS = "pmIpInDiscards";
    public static final String PM_IP_IN_HDR_ERRORS = "pmIpInHdrErrors";
    public static final String PM_IP_IN_RECEIVES = "pmIpInReceives";
    public static final String PM_IP_IN_UNKNOWN_PROTOS = "pmIpInUnknownProtos";
    public static final String PM_IP_OUT_DISCARDS = "pmIpOutDiscards";
    public static final String PM_IP_OUT_REQUESTS = "pmIpOutRequests";
    public static final String PM_ICMP_IN_DEST_UNREACHS = "pmIcmpInDestUnreachs";
    public static final String PM_ICMP_IN_ECHO_REPS = "pmIcmpInEchoReps";
    public static final String PM_ICMP_IN_ECHOS = "pmIcmpInEchos";
    public static final String PM_ICMP_IN_ERRORS = "pmIcmpInErrors";
    public static final String PM_ICMP_IN_MSGS = "pmIcmpInMsgs";
    public static final String PM_ICMP_IN_PARAM_PROBS = "pmIcmpInParamProbs";
    public static final String PM_ICMP_IN_REDIRECTS = "pmIcmpInRedirects";
    public static final String PM_ICMP_IN_SRC_QUENCHS = "pmIcmpInSrcQuenchs";
    public static final String PM_ICMP_IN_TIME_EXCDS = "pmIcmpInTimeExcds";
    public static final String PM_ICMP_OUT_DEST_UNREACHS = "pmIcmpOutDestUnreachs";
    public static final String PM_ICMP_OUT_ECHO_REPS = "pmIcmpOutEchoReps";
    public static final String PM_ICMP_OUT_ECHOS = "pmIcmpOutEchos";
    public static final String PM_ICMP_OUT_ERRORS = "pmIcmpOutErrors";
    public static final String PM_ICMP_OUT_MSGS = "pmIcmpOutMsgs";
    public static final String PM_ICMP_OUT_PARAM_PROBS = "pmIcmpOutParamProbs";
    public static final String PM_UDP_IN_DATAGRAMS = "pmUdpInDatagrams";
    public static final String PM_UDP_IN_ERRORS = "pmUdpInErrors";
    public static final String PM_UDP_NO_PORTS = "pmUdpNoPorts";
    public static final String PM_UDP_OUT_DATAGRAMS = "pmUdpOutDatagrams";
    public static final String CURRENT_PM_REGISTER = "currentPmRegister";
    public static final String NTP_SERVER_MODE = "ntpServerMode";
    /**
     * The NTP server mode defaults to 0 and is read-write through setNtpServerMode.
     */
    public static final int NTP_SERVER_MODE_DEFAULT = 0;
    public static final String PM_IP_PORT_UNREACHABLE = "pmIpPortUnreachable";
    public static final String NTP_DSCP = "ntpDscp";
    /**
     * The NTP DSCP range 0 to 63 covers every value of the 6-bit DSCP field, and the default of 46
     * lies inside it.
     */
    public static final int NTP_DSCP_MIN = 0;
    public static final int NTP_DSCP_MAX = 63;
    public static final int NTP_DSCP_DEFAULT = 46;
    public static final String PM_IP_FRAG_CREATES = "pmIpFragCreates";
    public static final String PM_IP_FRAG_FAILS = "pmIpFragFails";
    public static final String PM_IP_FRAG_OKS = "pmIpFragOks";
    public static final String PM_IP_REASM_FAILS = "pmIpReasmFails";
    public static final String PM_IP_REASM_OKS = "pmIpReasmOks";
    public static final String PM_IP_REASM_REQDS = "pmIpReasmReqds";
    /**
     * These three ATM setup intensity measures (mean, peak and standard deviation) are read as
     * ints like the other counters.
     */
    public static final String PM_MEAN_ATM_CONN_SETUP_INTENSITY = "pmMeanAtmConnSetupIntensity";
    public static final String PM_PEAK_ATM_CONN_SETUP_INTENSITY = "pmPeakAtmConnSetupIntensity";
    public static final String PM_STD_DEV_ATM_SETUP_INTENSITY = "pmStdDevAtmSetupIntensity";
    public static final String NETWORK_PREFIX_LENGTH = "networkPrefixLength";
    /**
     * The prefix length has a range of 1 to 128 and a default of 64, but the interface declares
     * only getNetworkPrefixLength, so it cannot be written through this interface.
     */
    public static final int NETWORK_PREFIX_LENGTH_MIN = 1;
    public static final int NETWORK_PREFIX_LENGTH_MAX = 128;
    public static final int NETWORK_PREFIX_LENGTH_DEFAULT = 64;
    public static final String PM_IN_APP_LAYER_ERROR = "pmInAppLayerError";
    public static final String TYPE_NAME = "IpAccessHostEt";

    /**
     * The administrative state is read and written as an int, and its values beyond the default of
     * 0 are not defined here.
     */
    public int getAdministrativeState(Coordinator coordinator) throws MoAccessException;
    public void setAdministrativeState(int administrativeState, Coordinator coordinator) throws MoAccessException;

    /**
     * The availability status and the operational state are int values with only getters.
     */
    public int getAvailabilityStatus(Coordinator coordinator) throws MoAccessException;

    public String getIpAddress(Coordinator coordinator) throws MoAccessException;
    /**
     * The address is passed as a String, so any format or parsing rules belong to the
     * implementation.
     */
    public void setIpAddress(String ipAddress, Coordinator coordinator) throws MoAccessException;

    public int getIpDefaultTtl(Coordinator coordinator) throws MoAccessException;
    /**
     * Callers should keep the value between IP_DEFAULT_TTL_MIN and IP_DEFAULT_TTL_MAX, because
     * this interface states the bounds but does not enforce them.
     */
    public void setIpDefaultTtl(int ipDefaultTtl, Coordinator coordinator) throws MoAccessException;

    public ManagedObject getIpInterfaceMoRef(Coordinator coordinator) throws MoAccessException;

    public int getOperationalState(Coordinator coordinator) throws MoAccessException;

    /**
     * Returns every managed object holding a reservation on this host, as an array.
     */
    public ManagedObject[] getReservedBy(Coordinator coordinator) throws MoAccessException;

    public String getUserLabel(Coordinator coordinator) throws MoAccessException;
    public void setUserLabel(String userLabel, Coordinator coordinator) throws MoAccessException;

    public int getPmIpInAddrErrors(Coordinator coordinator) throws MoAccessException;

    public int getPmIpInDelivers(Coordinator coordinator) throws MoAccessException;

    public int getPmIpInDiscards(Coordinator coordinator) throws MoAccessException;

    public int getPmIpInHdrErrors(Coordinator coordinator) throws MoAccessException;

    public int getPmIpInReceives(Coordinator coordinator) throws MoAccessException;

    public int getPmIpInUnknownProtos(Coordinator coordinator) throws MoAccessException;

    public int getPmIpOutDiscards(Coordinator coordinator) throws MoAccessException;

    public int getPmIpOutRequests(Coordinator coordinator) throws MoAccessException;

    public int getPmIcmpInDestUnreachs(Coordinator coordinator) throws MoAccessException;

    public int getPmIcmpInEchoReps(Coordinator coordinator) throws MoAccessException;

    public int getPmIcmpInEchos(Coordinator coordinator) throws MoAccessException;

    public int getPmIcmpInErrors(Coordinator coordinator) throws MoAccessException;

    public int getPmIcmpInMsgs(Coordinator coordinator) throws MoAccessException;

    public int getPmIcmpInParamProbs(Coordinator coordinator) throws MoAccessException;

    public int getPmIcmpInRedirects(Coordinator coordinator) throws MoAccessException;

    public int getPmIcmpInSrcQuenchs(Coordinator coordinator) throws MoAccessException;

    public int getPmIcmpInTimeExcds(Coordinator coordinator) throws MoAccessException;

    public int getPmIcmpOutDestUnreachs(Coordinator coordinator) throws MoAccessException;

    public int getPmIcmpOutEchoReps(Coordinator coordinator) throws MoAccessException;

    public int getPmIcmpOutEchos(Coordinator coordinator) throws MoAccessException;

    public int getPmIcmpOutErrors(Coordinator coordinator) throws MoAccessException;

    public int getPmIcmpOutMsgs(Coordinator coordinator) throws MoAccessException;

    public int getPmIcmpOutParamProbs(Coordinator coordinator) throws MoAccessException;

    public int getPmUdpInDatagrams(Coordinator coordinator) throws MoAccessException;

    public int getPmUdpInErrors(Coordinator coordinator) throws MoAccessException;

    public int getPmUdpNoPorts(Coordinator coordinator) throws MoAccessException;

    public int getPmUdpOutDatagrams(Coordinator coordinator) throws MoAccessException;

    /**
     * The PM register is read as a String array.
     */
    public String[] getCurrentPmRegister(Coordinator coordinator) throws MoAccessException;

    public int getNtpServerMode(Coordinator coordinator) throws MoAccessException;
    public void setNtpServerMode(int ntpServerMode, Coordinator coordinator) throws MoAccessException;

    public int getPmIpPortUnreachable(Coordinator coordinator) throws MoAccessException;

    public int getNtpDscp(Coordinator coordinator) throws MoAccessException;
    /**
     * Callers should keep the value between NTP_DSCP_MIN and NTP_DSCP_MAX (0 to 63).
     */
    public void setNtpDscp(int ntpDscp, Coordinator coordinator) throws MoAccessException;

    public int getPmIpFragCreates(Coordinator coordinator) throws MoAccessException;

    public int getPmIpFragFails(Coordinator coordinator) throws MoAccessException;

    public int getPmIpFragOks(Coordinator coordinator) throws MoAccessException;

    public int getPmIpReasmFails(Coordinator coordinator) throws MoAccessException;

    public int getPmIpReasmOks(Coordinator coordinator) throws MoAccessException;

    public int getPmIpReasmReqds(Coordinator coordinator) throws MoAccessException;

    public int getPmMeanAtmConnSetupIntensity(Coordinator coordinator) throws MoAccessException;

    public int getPmPeakAtmConnSetupIntensity(Coordinator coordinator) throws MoAccessException;

    public int getPmStdDevAtmSetupIntensity(Coordinator coordinator) throws MoAccessException;

    /**
     * This getter has no setter counterpart despite the range and default constants.
     */
    public int getNetworkPrefixLength(Coordinator coordinator) throws MoAccessException;

    public int getPmInAppLayerError(Coordinator coordinator) throws MoAccessException;

    /**
     * Takes the destination as a String and returns the outcome as a String, under the caller's
     * coordinator.
     */
    public String actionPing(String destinationAddress, Coordinator coordinator) throws MoAccessException;

}
