/*
 * Declares attribute names and bounds for a remote MEP managed object, and accessors that use them
 * within a Coordinator. Only userLabel and mepIdentifier have setters. failedOrOkTime, macAddress,
 * rdi and remoteMepState are read-only, with the time and MAC address returned as Strings and the
 * state as an int.
 */
package se.elnolia.cello.iptransport.mom;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface EthernetOamRemoteMep {
    public static final String ETHERNET_OAM_REMOTE_MEP_ID = "EthernetOamRemoteMepId";
    public static final String USER_LABEL = "userLabel";
    public static final int USER_LABEL_MIN_LENGTH = 0;
    public static final int USER_LABEL_MAX_LENGTH = 128;
    public static final String USER_LABEL_DEFAULT = "";
    public static final String MEP_IDENTIFIER = "mepIdentifier";
    public static final int MEP_IDENTIFIER_MIN = 1;
    /**
     * This is the same 1 to 8191 range as the local MEP, but no default is declared here.
     */
    public static final int MEP_IDENTIFIER_MAX = 8191;
    public static final String FAILED_OR_OK_TIME = "failedOrOkTime";
    public static final String MAC_ADDRESS = "macAddress";
    public static final String RDI = "rdi";
    public static final String REMOTE_MEP_STATE = "remoteMepState";

    public static final String TYPE_NAME = "EthernetOamRemoteMep";

    public String getUserLabel(Coordinator coordinator) throws MoAccessException;
    public void setUserLabel(String value,Coordinator coordinator) throws MoAccessException;
    public int getMepIdentifier(Coordinator coordinator) throws MoAccessException;
    public void setMepIdentifier(int value,Coordinator coordinator) throws MoAccessException;
    public String getFailedOrOkTime(Coordinator coordinator) throws MoAccessException;
    public String getMacAddress(Coordinator coordinator) throws MoAccessException;
    /**
     * rdi is read as a boolean flag.
     */
    public boolean getRdi(Coordinator coordinator) throws MoAccessException;
    public int getRemoteMepState(Coordinator coordinator) throws MoAccessException;
}
