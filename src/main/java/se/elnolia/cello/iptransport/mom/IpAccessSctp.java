/*
 * Declares the attribute-name constants and typed accessors for an IpAccessSctp managed object,
 * which holds a user label, two references to other managed objects and read-only state. Each
 * accessor takes the caller's Coordinator and may throw MoAccessException, and the userLabel
 * length bounds are declared but not checked here.
 */
package se.elnolia.cello.iptransport.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Managed Object IpAccessSctp.
 */
public interface IpAccessSctp {
	
	static final String IP_ACCESS_SCTP_ID = "IpAccessSctpId";
		
	static final String USER_LABEL = "userLabel";
	static final String USER_LABEL_DEFAULT = "";
    static final int USER_LABEL_MIN_LENGTH = 0;
    static final int USER_LABEL_MAX_LENGTH = 128;

	static final String RESERVED_BY = "reservedBy";

	static final String IP_ACCESS_HOST_ET_REF1 = "ipAccessHostEtRef1";

	/**
	 * The second host reference defaults to null, while the first reference has no declared
	 * default.
	 */
	static final String IP_ACCESS_HOST_ET_REF2 = "ipAccessHostEtRef2";
	static final ManagedObject IP_ACCESS_HOST_ET_REF2_DEFAULT = null;

    /* Read-only state attributes */
	
	static final String OPERATIONAL_STATE = "operationalState";	
	static final String AVAILABILITY_STATUS = "availabilityStatus";
	
 	/* MO name */
	static final String TYPE_NAME = "IpAccessSctp";
	
	String getUserLabel(Coordinator coordinator) throws MoAccessException;
	void setUserLabel(String newValue, Coordinator coordinator) throws MoAccessException;

	/**
	 * reservedBy has only a getter and is returned as an array of references.
	 */
	ManagedObject[] getReservedBy(Coordinator coordinator) throws MoAccessException;

	ManagedObject getIpAccessHostEtRef1(Coordinator coordinator) throws MoAccessException;
	void setIpAccessHostEtRef1(ManagedObject newValue, Coordinator coordinator) throws MoAccessException;

	ManagedObject getIpAccessHostEtRef2(Coordinator coordinator) throws MoAccessException;
	void setIpAccessHostEtRef2(ManagedObject newValue, Coordinator coordinator) throws MoAccessException;
	
	/**
	 * Both state attributes have only getters, so neither can be written through this interface.
	 */
	int getOperationalState(Coordinator coordinator) throws MoAccessException;
	int getAvailabilityStatus(Coordinator coordinator) throws MoAccessException;
}
