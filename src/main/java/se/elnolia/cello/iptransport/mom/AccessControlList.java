/*
 * Declares the managed-object contract for an access control list. String constants name each
 * attribute, and companion constants give its length bounds and default. Every accessor or action
 * takes a Coordinator and may fail with MoAccessException. The entry list can be replaced whole
 * through setAclEntries, or changed one position at a time through actionAddEntry and
 * actionRemoveEntry, both of which take an int index.
 */
package se.elnolia.cello.iptransport.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;

/**
 * AccessControlList MO interface.
 */
public interface AccessControlList {

    public static final String ACL_ENTRIES = "aclEntries";
    public static final int ACL_ENTRIES_SEQ_MIN_LENGTH = 0;
    /**
     * An aclEntries sequence holds between 0 and 20 Struct elements, so the empty default array
     * sits exactly at the lower bound.
     */
    public static final int ACL_ENTRIES_SEQ_MAX_LENGTH = 20;
    public static final Struct[] ACL_ENTRIES_DEFAULT = new Struct[]{
    };
    public static final String RESERVED_BY = "reservedBy";
    public static final String ACCESS_CONTROL_LIST_ID = "AccessControlListId";
    public static final String USER_LABEL = "userLabel";
    public static final int USER_LABEL_MIN_LENGTH = 0;
    public static final int USER_LABEL_MAX_LENGTH = 128;
    public static final String USER_LABEL_DEFAULT = "";
    public static final String BYPASS_NDP_AND_MLD = "bypassNdpAndMld";
    public static final boolean BYPASS_NDP_AND_MLD_DEFAULT = true;

    public static final String TYPE_NAME = "AccessControlList";

    public Struct[] getAclEntries(Coordinator coord) throws MoAccessException;

    public void setAclEntries(Struct[] aclEntries, Coordinator coord) throws MoAccessException;

    /**
     * Only a getter is declared for reservedBy, so it is read-only through this interface.
     */
    public ManagedObject[] getReservedBy(Coordinator coord) throws MoAccessException;

    public String getUserLabel(Coordinator coord) throws MoAccessException;

    public void setUserLabel(String userLabel, Coordinator coord) throws MoAccessException;

    public boolean getBypassNdpAndMld(Coordinator coord) throws MoAccessException;

    public void setBypassNdpAndMld(boolean bypassNdpAndMld, Coordinator coord)
        throws MoAccessException;

    void actionAddEntry(Struct entry, int index, Coordinator coord) throws MoAccessException;

    void actionRemoveEntry(int index, Coordinator coord) throws MoAccessException;
}
