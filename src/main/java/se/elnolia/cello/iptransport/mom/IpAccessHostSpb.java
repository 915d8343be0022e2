/*
 * Declares the attribute-name strings, defaults and bounds, plus typed accessor and action
 * methods, for a managed object of type IpAccessHostSpb. Each string constant is the key of one
 * attribute, and most have a getter of matching name, so callers can address an attribute by name
 * or through its method. No bounds are checked in this interface: limits such as the userLabel
 * length, ipDefaultTtl and reassemblyTimeout ranges hold only if an implementation or caller
 * applies them. Attributes with a setter are writable through this interface, and the rest,
 * including every PM counter, expose only a getter. Interface 1 and interface 2 are each attached
 * by one of two add actions, chosen by autoconfig on or off, and detached by a remove action.
 */
package se.elnolia.cello.iptransport.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Managed Object IpAccessHost for an Spb host.
 */
public interface IpAccessHostSpb {

	/**
	 * Key of the naming attribute for an instance; unlike most keys here it has no accessor
	 * method.
	 */
	static final String IP_ACCESS_HOST_SPB_ID = "IpAccessHostSpbId";

	static final String USER_LABEL = "userLabel";

    /**
     * Length bounds for userLabel; the lower bound 0 admits USER_LABEL_DEFAULT, which is the empty
     * string.
     */
    static final int USER_LABEL_MIN_LENGTH = 0;
    static final int USER_LABEL_MAX_LENGTH = 128;

	static final String USER_LABEL_DEFAULT = "";

    /* State attributes */

	static final String OPERATIONAL_STATE = "operationalState";

	/**
	 * availabilityStatus, like operationalState, has only a getter, so neither can be written
	 * through this interface.
	 */
	static final String AVAILABILITY_STATUS = "availabilityStatus";

	static final String ADMINISTRATIVE_STATE = "administrativeState";

	/**
	 * Plain int code for administrativeState; no named constants for the other codes are declared
	 * here.
	 */
	static final int ADMINISTRATIVE_STATE_DEFAULT = 0;

	static final String AUTO_CONFIG = "autoConfig";

	/**
	 * autoConfig has a getter but no setter; the add actions below are split by whether autoconfig
	 * is on or off.
	 */
	static final int AUTO_CONFIG_DEFAULT = 2;

	static final String AUTO_CONFIG_IDENTITY = "autoConfigIdentity";

	/**
	 * A null default means no identity object is referenced by default.
	 */
	static final ManagedObject AUTO_CONFIG_IDENTITY_DEFAULT = null;
    		
	static final String SPM_ID = "spmId";

	static final String IP_ADDRESS = "ipAddress";

	/**
	 * The unspecified IPv4 address in dotted-quad form; IP_ADDRESS2_DEFAULT uses the same literal.
	 */
	static final String IP_ADDRESS_DEFAULT = "0.0.0.0";

	static final String IP_DEFAULT_TTL = "ipDefaultTtl";

    /**
     * TTL bounds 1 to 255 fit in one unsigned byte with 0 excluded; the default 64 lies inside
     * them.
     */
    static final int IP_DEFAULT_TTL_MIN = 1;
    static final int IP_DEFAULT_TTL_MAX = 255;
	static final int IP_DEFAULT_TTL_DEFAULT = 64;

	static final String IP_REASM_TIMEOUT = "ipReasmTimeout";

	/**
	 * Default for ipReasmTimeout; unlike reassemblyTimeout, no minimum or maximum is declared for
	 * this attribute.
	 */
	static final int IP_REASM_TIMEOUT_DEFAULT = 60;
	
    /* PM attributes */

	static final String PM_ICMP_IN_DEST_UNREACHS = "pmIcmpInDestUnreachs";

	static final String PM_ICMP_IN_ECHOS = "pmIcmpInEchos";

	static final String PM_ICMP_IN_ECHO_REPS = "pmIcmpInEchoReps";

	static final String PM_ICMP_IN_ERRORS = "pmIcmpInErrors";

	static final String PM_ICMP_IN_MSGS = "pmIcmpInMsgs";

	static final String PM_ICMP_IN_PARAM_PROBS = "pmIcmpInParamProbs";

	static final String PM_ICMP_IN_REDIRECTS = "pmIcmpInRedirects";

	static final String PM_ICMP_IN_SRC_QUENCHS = "pmIcmpInSrcQuenchs";

	static final String PM_ICMP_IN_TIME_EXCDS = "pmIcmpInTimeExcds";

	static final String PM_ICMP_OUT_DEST_UNREACHS = "pmIcmpOutDestUnreachs";

	static final String PM_ICMP_OUT_ECHOS = "pmIcmpOutEchos";

	static final String PM_ICMP_OUT_ECHO_REPS = "pmIcmpOutEchoReps";

	static final String PM_ICMP_OUT_ERRORS = "pmIcmpOutErrors";

	static final String PM_ICMP_OUT_MSGS = "pmIcmpOutMsgs";

	/**
	 * This key is spelled Parm, unlike the inbound PM_ICMP_IN_PARAM_PROBS key spelled Param, and
	 * lookups by name must use this exact spelling.
	 */
	static final String PM_ICMP_OUT_PARM_PROBS = "pmIcmpOutParmProbs";

	static final String PM_IP_FRAG_FAILS = "pmIpFragFails";

	static final String PM_IP_FRAG_CREATES = "pmIpFragCreates";

	static final String PM_IP_FRAG_OKS = "pmIpFragOKs";

	static final String PM_IP_IN_ADDR_ERRORS = "pmIpInAddrErrors";

	static final String PM_IP_IN_DISCARDS = "pmIpInDiscards";

	static final String PM_IP_IN_DELIVERS = "pmIpInDelivers";

	static final String PM_IP_IN_HDR_ERRORS = "pmIpInHdrErrors";

	static final String PM_IP_IN_RECEIVES = "pmIpInReceives";

	static final String PM_IP_IN_UNKNOWN_PROTOS = "pmIpInUnknownProtos";

	static final String PM_IP_OUT_REQUESTS = "pmIpOutRequests";

	static final String PM_IP_OUT_DISCARDS = "pmIpOutDiscards";

	static final String PM_IP_REASM_FAILS = "pmIpReasmFails";

	static final String PM_IP_REASM_OKS = "pmIpReasmOKs";

	static final String PM_IP_REASM_REQDS = "pmIpReasmReqds";

	static final String PM_UDP_IN_DATAGRAMS = "pmUdpInDatagrams";

	static final String PM_UDP_IN_ERRORS = "pmUdpInErrors";

	static final String PM_UDP_NO_PORTS = "pmUdpNoPorts";

	static final String PM_UDP_OUT_DATAGRAMS = "pmUdpOutDatagrams";
	
	/**
	 * activeSpmId, like spmId, is exposed as a ManagedObject reference and has only a getter.
	 */
	static final String ACTIVE_SPM_ID = "activeSpmId";

	static final String AUTO_CONFIG_IDENTITY2 = "autoConfigIdentity2";

	static final ManagedObject AUTO_CONFIG_IDENTITY2_DEFAULT = null;

	/**
	 * Reference for the second interface; null by default, as with autoConfigIdentity2.
	 */
	static final String INTERFACE2 = "interface2";

	static final ManagedObject INTERFACE2_DEFAULT = null;

	static final String IP_ADDRESS2 = "ipAddress2";

	static final String IP_ADDRESS2_DEFAULT = "0.0.0.0";

	/**
	 * reservedBy is read-only and is returned as an array, so it can list more than one object.
	 */
	static final String RESERVED_BY = "reservedBy";
	
	static final String IP_INTERFACE = "ipInterface";
    
    /**
     * Separate from ipReasmTimeout, with its own key, bounds and default.
     */
    static final String REASSEMBLY_TIMEOUT = "reassemblyTimeout";

    static final int REASSEMBLY_TIMEOUT_MIN = 1;
    static final int REASSEMBLY_TIMEOUT_MAX = 120000;
    /**
     * Default 60000 is exactly half of REASSEMBLY_TIMEOUT_MAX (120000 / 2) and lies within the 1
     * to 120000 range.
     */
    static final int REASSEMBLY_TIMEOUT_DEFAULT = 60000; 

	/* MO name */
	static final String TYPE_NAME = "IpAccessHostSpb";

	/**
	 * Each accessor and action below takes the caller's Coordinator as its last parameter and
	 * reports failure through MoAccessException.
	 */
	String getUserLabel(Coordinator coordinator) throws MoAccessException;

	void setUserLabel(String newValue, Coordinator coordinator) throws MoAccessException;

	int getOperationalState(Coordinator coordinator) throws MoAccessException;

	int getAvailabilityStatus(Coordinator coordinator) throws MoAccessException;

	int getAdministrativeState(Coordinator coordinator) throws MoAccessException;

	void setAdministrativeState(int newValue, Coordinator coordinator) throws MoAccessException;

	int getAutoConfig(Coordinator coordinator) throws MoAccessException;

	ManagedObject getAutoConfigIdentity(Coordinator coordinator) throws MoAccessException;

	ManagedObject getSpmId(Coordinator coordinator) throws MoAccessException;

	String getIpAddress(Coordinator coordinator) throws MoAccessException;

	void setIpAddress(String newValue, Coordinator coordinator) throws MoAccessException;

	int getIpDefaultTtl(Coordinator coordinator) throws MoAccessException;

	void setIpDefaultTtl(int newValue, Coordinator coordinator) throws MoAccessException;

	int getIpReasmTimeout(Coordinator coordinator) throws MoAccessException;

	void setIpReasmTimeout(int newValue, Coordinator coordinator) throws MoAccessException;

	// PM
	int getPmIcmpInDestUnreachs(Coordinator coordinator) throws MoAccessException;

	/**
	 * PM counters are returned as int and none has a setter; each getter matches a PM_ constant of
	 * the same name.
	 */
	int getPmIcmpInEchos(Coordinator coordinator) throws MoAccessException;

	int getPmIcmpInEchoReps(Coordinator coordinator) throws MoAccessException;

	int getPmIcmpInErrors(Coordinator coordinator) throws MoAccessException;

	int getPmIcmpInMsgs(Coordinator coordinator) throws MoAccessException;

	int getPmIcmpInParamProbs(Coordinator coordinator) throws MoAccessException;

	int getPmIcmpInRedirects(Coordinator coordinator) throws MoAccessException;

	int getPmIcmpInSrcQuenchs(Coordinator coordinator) throws MoAccessException;

	int getPmIcmpInTimeExcds(Coordinator coordinator) throws MoAccessException;

	int getPmIcmpOutDestUnreachs(Coordinator coordinator) throws MoAccessException;

	int getPmIcmpOutEchos(Coordinator coordinator) throws MoAccessException;

	int getPmIcmpOutEchoReps(Coordinator coordinator) throws MoAccessException;

	int getPmIcmpOutErrors(Coordinator coordinator) throws MoAccessException;

	int getPmIcmpOutMsgs(Coordinator coordinator) throws MoAccessException;

	int getPmIcmpOutParmProbs(Coordinator coordinator) throws MoAccessException;

	int getPmIpFragFails(Coordinator coordinator) throws MoAccessException;

	int getPmIpFragCreates(Coordinator coordinator) throws MoAccessException;

	int getPmIpFragOKs(Coordinator coordinator) throws MoAccessException;

	int getPmIpInAddrErrors(Coordinator coordinator) throws MoAccessException;

	int getPmIpInDiscards(Coordinator coordinator) throws MoAccessException;

	int getPmIpInDelivers(Coordinator coordinator) throws MoAccessException;

	int getPmIpInHdrErrors(Coordinator coordinator) throws MoAccessException;

	int getPmIpInReceives(Coordinator coordinator) throws MoAccessException;

	int getPmIpInUnknownProtos(Coordinator coordinator) throws MoAccessException;

	int getPmIpOutRequests(Coordinator coordinator) throws MoAccessException;

	int getPmIpOutDiscards(Coordinator coordinator) throws MoAccessException;

	int getPmIpReasmFails(Coordinator coordinator) throws MoAccessException;

	int getPmIpReasmOKs(Coordinator coordinator) throws MoAccessException;

	int getPmIpReasmReqds(Coordinator coordinator) throws MoAccessException;

	int getPmUdpInDatagrams(Coordinator coordinator) throws MoAccessException;

	int getPmUdpInErrors(Coordinator coordinator) throws MoAccessException;

	int getPmUdpNoPorts(Coordinator coordinator) throws MoAccessException;

	int getPmUdpOutDatagrams(Coordinator coordinator) throws MoAccessException;

	ManagedObject getActiveSpmId(Coordinator coordinator) throws MoAccessException;

	ManagedObject getAutoConfigIdentity2(Coordinator coordinator) throws MoAccessException;

	ManagedObject getInterface2(Coordinator coordinator) throws MoAccessException;

	String getIpAddress2(Coordinator coordinator) throws MoAccessException;

	void setIpAddress2(String newValue, Coordinator coordinator) throws MoAccessException;

	/**
	 * Array return allows several reserving objects at once.
	 */
	ManagedObject[] getReservedBy(Coordinator coordinator) throws MoAccessException;

	ManagedObject getIpInterface(Coordinator coordinator) throws MoAccessException;

	int getReassemblyTimeout(Coordinator coordinator) throws MoAccessException;

	void setReassemblyTimeout(int newValue, Coordinator coordinator) throws MoAccessException;

	/**
	 * With autoconfig off the caller supplies the address as a string; the On variant takes an
	 * autoConfigIdentity object instead of an address.
	 */
	void actionAddInterface1AutoConfigOff(ManagedObject interfaceRef, String ipAddress,
			Coordinator coordinator) throws MoAccessException;

	void actionAddInterface1AutoConfigOn(ManagedObject interfaceRef,
			ManagedObject autoConfigIdentity, Coordinator coordinator) throws MoAccessException;

	/**
	 * Same on or off choice as for interface 1, applied to interface 2.
	 */
	void actionAddInterface2AutoConfigOff(ManagedObject interfaceRef, String ipAddress,
			Coordinator coordinator) throws MoAccessException;

	void actionAddInterface2AutoConfigOn(ManagedObject interfaceRef,
			ManagedObject autoConfigIdentity, Coordinator coordinator) throws MoAccessException;

	/**
	 * Removal takes only the Coordinator, because each remove action names a fixed interface, 1 or
	 * 2.
	 */
	void actionRemoveInterface1(Coordinator coordinator) throws MoAccessException;

	void actionRemoveInterface2(Coordinator coordinator) throws MoAccessException;
}
