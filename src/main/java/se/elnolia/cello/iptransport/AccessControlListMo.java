/*
 * Declares the managed-object interface for an access control list, combining the ManagedObject,
 * AccessControlList and FroInfo contracts with attribute names and numeric limits for entries,
 * indexes and ports.
 */
package se.elnolia.cello.iptransport;

import se.elnolia.cello.iptransport.mom.AccessControlList;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.moframework.ManagedObject;

public interface AccessControlListMo extends ManagedObject, AccessControlList, FroInfo {

    public static final String ACL_ENTRY = "aclEntry";
    public static final String ACL_INDEX = "aclIndex";

    public static final int MAX_NUMBER_OF_ACL_ENTRIES = 20;
    public static final int MIN_NUMBER_OF_ACL_ENTRIES = 0;
    public static final int MIN_VALUE_FOR_ACL_INDEX = 0;
    /**
     * Indexes are zero-based, so with 20 entries the highest index is 19.
     */
    public static final int MAX_VALUE_FOR_ACL_INDEX = (MAX_NUMBER_OF_ACL_ENTRIES - 1);
    public static final int PORT_NUMBER_MAX = 65535;
    public static final int PORT_NUMBER_MIN = 0;
}
