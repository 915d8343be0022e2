package se.elnolia.cello.iptransport.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Managed Object IpAccessHost for a Gpb host.
 */
public interface IpAccessHostGpb {

    public static final String IP_ACCESS_HOST_GPB_ID = "IpAccessHostGpbId";

    public static final String USER_LABEL = "userLabel";
    public static final int USER_LABEL_MIN_LENGTH = 0;
    public static final int USER_LABEL_MAX_LENGTH = 128;
    public static final String USER_LABEL_DEFAULT = "";

    public static final String RESERVED_BY = "reservedBy";

    /* State attributes */

    public static final String OPERATIONAL_STATE = "operationalState";

    public static final String AVAILABILITY_STATUS = "availabilityStatus";

    public static final String ADMINISTRATIVE_STATE = "administrativeState";
    public static final int ADMINISTRATIVE_STATE_DEFAULT = 0;

    public static final String GENERAL_PROCESSOR_UNIT_ID = "generalProcessorUnitId";

    /* Auto-config attributes */
    public static final String AUTO_CONFIG = "autoConfig";
    public static final int AUTO_CONFIG_DEFAULT = 2;

    public static final String AUTO_CONFIG_IDENTITY = "autoConfigIdentity";
    public static final ManagedObject AUTO_CONFIG_IDENTITY_DEFAULT = null;

    public static final String AUTO_CONFIG_IDENTITY2 = "autoConfigIdentity2";
    public static final ManagedObject AUTO_CONFIG_IDENTITY2_DEFAULT = null;

    public static final String IP_ADDRESS1 = "ipAddress1";
    public static final String IP_ADDRESS1_DEFAULT = "0.0.0.0";

    public static final String IP_ADDRESS2 = "ipAddress2";
    public static final String IP_ADDRESS2_DEFAULT = "0.0.0.0";
	
    public static final String IP_DEFAULT_TTL = "ipDefaultTtl";
    public static final int IP_DEFAULT_TTL_MIN = 1;
    public static final int IP_DEFAULT_TTL_MAX = 255;
    public static final int IP_DEFAULT_TTL_DEFAULT = 64;

    public static final String IP_REASM_TIMEOUT = "ipReasmTimeout";
    public static final int IP_REASM_TIMEOUT_DEFAULT = 60;

    public static final String INTERFACE1 = "interface1";
    public static final String INTERFACE2 = "interface2";
    public static final ManagedObject INTERFACE2_DEFAULT = null;
		
    /* PM attributes */
    public static final String PM_IP_IN_RECEIVES = "pmIpInReceives";
    public static final String PM_IP_IN_HDR_ERRORS = "pmIpInHdrErrors";
    public static final String PM_IP_IN_ADDR_ERRORS = "pmIpInAddrErrors";
    public static final String PM_IP_IN_UNKNOWN_PROTOS = "pmIpInUnknownProtos";
    public static final String PM_IP_IN_DISCARDS = "pmIpInDiscards";
    public static final String PM_IP_IN_DELIVERS = "pmIpInDelivers";
    public static final String PM_IP_OUT_REQUESTS = "pmIpOutRequests";
    public static final String PM_IP_OUT_DISCARDS = "pmIpOutDiscards";
    public static final String PM_IP_REASM_REQDS = "pmIpReasmReqds";
    public static final String PM_IP_REASM_OKS = "pmIpReasmOKs";
    public static final String PM_IP_REASM_FAILS = "pmIpReasmFails";
    public static final String PM_IP_FRAG_OKS = "pmIpFragOKs";
    public static final String PM_IP_FRAG_FAILS = "pmIpFragFails";
    public static final String PM_IP_FRAG_CREATES = "pmIpFragCreates";
	
    public static final String PM_ICMP_IN_MSGS = "pmIcmpInMsgs";
    public static final String PM_ICMP_IN_ERRORS = "pmIcmpInErrors";
    public static final String PM_ICMP_IN_DEST_UNREACHS = "pmIcmpInDestUnreachs";
    public static final String PM_ICMP_IN_TIME_EXCDS = "pmIcmpInTimeExcds";
    public static final String PM_ICMP_IN_PARAM_PROBS = "pmIcmpInParamProbs";
    public static final String PM_ICMP_IN_SRC_QUENCHS = "pmIcmpInSrcQuenchs";
    public static final String PM_ICMP_IN_REDIRECTS = "pmIcmpInRedirects";
    public static final String PM_ICMP_IN_ECHOS = "pmIcmpInEchos";
    public static final String PM_ICMP_IN_ECHO_REPS = "pmIcmpInEchoReps";
    public static final String PM_ICMP_OUT_MSGS = "pmIcmpOutMsgs";
    public static final String PM_ICMP_OUT_ERRORS = "pmIcmpOutErrors";
    public static final String PM_ICMP_OUT_DEST_UNREACHS = "pmIcmpOutDestUnreachs";
    public static final String PM_ICMP_OUT_PARM_PROBS = "pmIcmpOutParmProbs";
    public static final String PM_ICMP_OUT_ECHOS = "pmIcmpOutEchos";
    public static final String PM_ICMP_OUT_ECHO_REPS = "pmIcmpOutEchoReps";
	
    public static final String PM_UDP_IN_DATAGRAMS = "pmUdpInDatagrams";
    public static final String PM_UDP_NO_PORTS = "pmUdpNoPorts";
    public static final String PM_UDP_IN_ERRORS = "pmUdpInErrors";
    public static final String PM_UDP_OUT_DATAGRAMS = "pmUdpOutDatagrams";
	
    public static final String ACTIVE_GPU_ID = "activeGpuId";

    public static final String REASSEMBLY_TIMEOUT = "reassemblyTimeout";
    public static final int REASSEMBLY_TIMEOUT_MIN = 1;
    public static final int REASSEMBLY_TIMEOUT_MAX = 120000;
    public static final int REASSEMBLY_TIMEOUT_DEFAULT = 60000; 

    public static final String RESERVED_BY_MOS = "reservedByMos";
	
    public static final String DNS_CLIENT1_REF = "dnsClient1Ref";
    public static final ManagedObject DNS_CLIENT1_REF_DEFAULT = null;
		
    public static final String DNS_CLIENT2_REF = "dnsClient2Ref";
    public static final ManagedObject DNS_CLIENT2_REF_DEFAULT = null;
	
    public static final String TYPE_NAME = "IpAccessHostGpb";

    /**
     * Retrieve attribute userLabel.
     * 
     * @param coordinator
     * @return String
     * @throws MoAccessException
     */
    String getUserLabel(Coordinator coordinator) throws MoAccessException;

    /**
     * Updates attribute userLabel.
     * 
     * @param newValue
     * @param coordinator
     * @throws MoAccessException
     */
    void setUserLabel(String newValue, Coordinator coordinator) throws MoAccessException;

    /**
     * Retrieve attribute reservedBy.
     * 
     * @param coordinator
     * @return ManagedObject
     * @throws MoAccessException
     */
    ManagedObject getReservedBy(Coordinator coordinator) throws MoAccessException;

    /**
     * Retrieve attribute operationalState.
     * 
     * @param coordinator
     * @return int
     * @throws MoAccessException
     */
    int getOperationalState(Coordinator coordinator) throws MoAccessException;

    /**
     * Retrieve attribute availabilityStatus.
     * 
     * @param coordinator
     * @return int
     * @throws MoAccessException
     */
    int getAvailabilityStatus(Coordinator coordinator) throws MoAccessException;

    /**
     * Retrieve attribute administrativeState.
     * 
     * @param coordinator
     * @return int
     * @throws MoAccessException
     */
    int getAdministrativeState(Coordinator coordinator) throws MoAccessException;

    /**
     * Updates attribute administrativeState.
     * 
     * @param newValue
     * @param coordinator
     * @throws MoAccessException
     */
    void setAdministrativeState(int newValue, Coordinator coordinator) throws MoAccessException;

    /**
     * Retrieve attribute generalProcessorUnitId.
     * 
     * @param coordinator
     * @return ManagedObject
     * @throws MoAccessException
     */
    ManagedObject getGeneralProcessorUnitId(Coordinator coordinator) throws MoAccessException;

    /**
     * Retrieve attribute autoConfig.
     * 
     * @param coordinator
     * @return int
     * @throws MoAccessException
     */
    int getAutoConfig(Coordinator coordinator) throws MoAccessException;

    /**
     * Retrieve attribute autoConfigIdentity.
     * 
     * @param coordinator
     * @return ManagedObject
     * @throws MoAccessException
     */
    ManagedObject getAutoConfigIdentity(Coordinator coordinator) throws MoAccessException;
    

    /**
     * Retrieve attribute autoConfigIdentity2.
     * 
     * @param coordinator
     * @return ManagedObject
     * @throws MoAccessException
     */
    ManagedObject getAutoConfigIdentity2(Coordinator coordinator) throws MoAccessException;

    /**
     * Retrieve attribute ipAddress1.
     * 
     * @param coordinator
     * @return String
     * @throws MoAccessException
     */
    String getIpAddress1(Coordinator coordinator) throws MoAccessException;

    /**
     * Updates attribute ipAddress1.
     * 
     * @param newValue
     * @param coordinator
     * @throws MoAccessException
     */
    void setIpAddress1(String newValue, Coordinator coordinator) throws MoAccessException;

    /**
     * Retrieve attribute ipAddress2.
     * 
     * @param coordinator
     * @return String
     * @throws MoAccessException
     */
    String getIpAddress2(Coordinator coordinator) throws MoAccessException;

    /**
     * Updates attribute ipAddress2.
     * 
     * @param newValue
     * @param coordinator
     * @throws MoAccessException
     */
    void setIpAddress2(String newValue, Coordinator coordinator) throws MoAccessException;

    /**
     * Retrieve attribute ipDefaultTtl.
     * 
     * @param coordinator
     * @return int
     * @throws MoAccessException
     */
    int getIpDefaultTtl(Coordinator coordinator) throws MoAccessException;

    /**
     * Updates attribute ipDefaultTtl.
     * 
     * @param newValue
     * @param coordinator
     * @throws MoAccessException
     */
    void setIpDefaultTtl(int newValue, Coordinator coordinator) throws MoAccessException;

    /**
     * Retrieve attribute ipReasmTimeout.
     * 
     * @param coordinator
     * @return int
     * @throws MoAccessException
     */
    int getIpReasmTimeout(Coordinator coordinator) throws MoAccessException;

    /**
     * Updates attribute ipReasmTimeout.
     * 
     * @param newValue
     * @param coordinator
     * @throws MoAccessException
     */
    void setIpReasmTimeout(int newValue, Coordinator coordinator) throws MoAccessException;

    /**
     * Retrieve reference to interface1.
     * 
     * @param coordinator
     * @return ManagedObject
     * @throws MoAccessException
     */
    ManagedObject getInterface1(Coordinator coordinator) throws MoAccessException;

    /**
     * Retrieve reference to interface2.
     * 
     * @param coordinator
     * @return ManagedObject
     * @throws MoAccessException
     */
    ManagedObject getInterface2(Coordinator coordinator) throws MoAccessException;
    
    // PM
    /**
     * Retrieve ip pm attr.
     * 
     * @param coordinator
     * @return int
     * @throws MoAccessException
     */
    int getPmIpInReceives (Coordinator coordinator) throws MoAccessException;
    
    int getPmIpInHdrErrors (Coordinator coordinator) throws MoAccessException;
    
    int getPmIpInAddrErrors (Coordinator coordinator) throws MoAccessException;
    
    int getPmIpInUnknownProtos (Coordinator coordinator) throws MoAccessException;
    
    int getPmIpInDiscards (Coordinator coordinator) throws MoAccessException;
    
    int getPmIpInDelivers (Coordinator coordinator) throws MoAccessException;
    
    int getPmIpOutRequests (Coordinator coordinator) throws MoAccessException;
    
    int getPmIpOutDiscards (Coordinator coordinator) throws MoAccessException;
    
    int getPmIpReasmReqds (Coordinator coordinator) throws MoAccessException;
    
    int getPmIpReasmOKs (Coordinator coordinator) throws MoAccessException;
    
    int getPmIpReasmFails (Coordinator coordinator) throws MoAccessException;
    
    int getPmIpFragOKs (Coordinator coordinator) throws MoAccessException;
    
    int getPmIpFragFails (Coordinator coordinator) throws MoAccessException;
    
    int getPmIpFragCreates (Coordinator coordinator) throws MoAccessException;
    
    int getPmIcmpInMsgs (Coordinator coordinator) throws MoAccessException;
    
    int getPmIcmpInErrors (Coordinator coordinator) throws MoAccessException;
    
    int getPmIcmpInDestUnreachs (Coordinator coordinator) throws MoAccessException;

    int getPmIcmpInTimeExcds (Coordinator coordinator) throws MoAccessException;
        
    int getPmIcmpInParamProbs (Coordinator coordinator) throws MoAccessException;
    
    int getPmIcmpInSrcQuenchs (Coordinator coordinator) throws MoAccessException;

    int getPmIcmpInRedirects (Coordinator coordinator) throws MoAccessException;
    
    int getPmIcmpInEchos (Coordinator coordinator) throws MoAccessException;
    
    int getPmIcmpInEchoReps (Coordinator coordinator) throws MoAccessException;
    
    int getPmIcmpOutMsgs (Coordinator coordinator) throws MoAccessException;
    
    int getPmIcmpOutErrors (Coordinator coordinator) throws MoAccessException;

    int getPmIcmpOutDestUnreachs (Coordinator coordinator) throws MoAccessException;
    
    int getPmIcmpOutParmProbs (Coordinator coordinator) throws MoAccessException;
    
    int getPmIcmpOutEchos (Coordinator coordinator) throws MoAccessException;
    
    int getPmIcmpOutEchoReps (Coordinator coordinator) throws MoAccessException;
    
    int getPmUdpInDatagrams (Coordinator coordinator) throws MoAccessException;
    
    int getPmUdpNoPorts (Coordinator coordinator) throws MoAccessException;
    
    int getPmUdpInErrors (Coordinator coordinator) throws MoAccessException;
    
    int getPmUdpOutDatagrams (Coordinator coordinator) throws MoAccessException;

    /**
     * Retrieve attribute activeGpuId.
     * 
     * @param coordinator
     * @return ManagedObject
     * @throws MoAccessException
     */
    ManagedObject getActiveGpuId(Coordinator coordinator) throws MoAccessException;

    /**
     * Retrieve attribute reassemblyTimeout.
     * 
     * @param coordinator
     * @return int
     * @throws MoAccessException
     */
    int getReassemblyTimeout(Coordinator coordinator) throws MoAccessException;

    /**
     * Updates attribute reassemblyTimeout.
     * 
     * @param newValue
     * @param coordinator
     * @throws MoAccessException
     */
    void setReassemblyTimeout(int newValue, Coordinator coordinator) throws MoAccessException;

    /**
     * Retrieve attribute reservedByMos.
     * 
     * @param coordinator
     * @return ManagedObject[]
     * @throws MoAccessException
     */
    ManagedObject[] getReservedByMos(Coordinator coordinator) throws MoAccessException;

    /**
     * Retrieve reference to dnsClient1Ref.
     * 
     * @param coordinator
     * @return ManagedObject
     * @throws MoAccessException
     */
    ManagedObject getDnsClient1Ref(Coordinator coordinator) throws MoAccessException;

    /**
     * Updates reference to dnsClient1Ref.
     * 
     * @param newValue
     * @param coordinator
     * @throws MoAccessException
     */
    void setDnsClient1Ref(ManagedObject newValue, Coordinator coordinator) throws MoAccessException;

    /**
     * Retrieve reference to dnsClient2Ref.
     * 
     * @param coordinator
     * @return ManagedObject
     * @throws MoAccessException
     */
    ManagedObject getDnsClient2Ref(Coordinator coordinator) throws MoAccessException;

    /**
     * Updates reference to dnsClient2Ref.
     * 
     * @param newValue
     * @param coordinator
     * @throws MoAccessException
     */
    void setDnsClient2Ref(ManagedObject newValue, Coordinator coordinator) throws MoAccessException;

    /*
     * Action methods
     */
    void actionAddInterface1AutoConfigOff(ManagedObject interfaceRef, String ipAddress,
            Coordinator coordinator) throws MoAccessException;

    void actionAddInterface1AutoConfigOn(ManagedObject interfaceRef,
            ManagedObject autoConfigIdentity, Coordinator coordinator) throws MoAccessException;

    void actionAddInterface2AutoConfigOff(ManagedObject interfaceRef, String ipAddress,
            Coordinator coordinator) throws MoAccessException;
    
    void actionAddInterface2AutoConfigOn(ManagedObject interfaceRef,
            ManagedObject autoConfigIdentity, Coordinator coordinator) throws MoAccessException;

    void actionRemoveInterface1(Coordinator coordinator) throws MoAccessException;

    void actionRemoveInterface2(Coordinator coordinator) throws MoAccessException;

}
