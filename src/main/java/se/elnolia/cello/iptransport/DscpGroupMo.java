package se.elnolia.cello.iptransport;

import se.elnolia.cello.iptransport.mom.DscpGroup;
import se.elnolia.cello.moframework.ManagedObject;

/**
 * Interface that extends ManagedObject and includes all the attributes which are available
 * for example for get/set-operation. Business specific methods for the DSCP Group Managed object may
 * be added to this interface.
 */
public interface DscpGroupMo extends ManagedObject, DscpGroup {
	// Constants specific for DscpGroup
	String IP_IF_FRO_ID = "IpIfFroId";
	String PIU_ID = "piuId";
	String LENGTH_OF_DSCP_LIST = "lengthOfDscpList";
	String USER_LABEL_DEFAULT = "";

	//Specific attribute values
	static final int DSCP_VALUES_MIN = 0;
	static final int DSCP_VALUES_MAX = 63;
	static final int DSCP_VALUES_SEQ_MIN_LENGTH = 1;
	static final int DSCP_VALUES_SEQ_MAX_LENGTH = 64;
}
