package se.elnolia.cello.iptransport.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * IpMux MO interface.
 */
public interface IpMux {

    public static final String USER_LABEL = "userLabel";
    public static final String IP_ACCESS_HOST_ET_REF = "ipAccessHostEtRef";
    public static final String MAX_MUX_PACKET_SIZE = "maxMuxPacketSize";
    public static final String IP_MUX_ID = "IpMuxId";
    public static final String PM_IP_MUX_NOT_APPLIED = "pmIpMuxNotApplied";

    public static final String TYPE_NAME = "IpMux";

    public String getUserLabel(Coordinator coordinator) throws MoAccessException;

    public void setUserLabel(String value, Coordinator coordinator) throws MoAccessException;

    public ManagedObject getIpAccessHostEtRef(Coordinator coordinator) throws MoAccessException;

    public int getMaxMuxPacketSize(Coordinator coordinator) throws MoAccessException;

    public void setMaxMuxPacketSize(int value, Coordinator coordinator) throws MoAccessException;

    public String getIpMuxId(Coordinator coordinator) throws MoAccessException;

    public int getPmIpMuxNotApplied(Coordinator coordinator) throws MoAccessException;

}
