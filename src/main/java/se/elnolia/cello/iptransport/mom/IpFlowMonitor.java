package se.elnolia.cello.iptransport.mom;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * IpFlowMonitor MO interface.
 */
public interface IpFlowMonitor {

    public static final String USER_LABEL = "userLabel";
    public static final String DSCP_VALUE = "dscpValue";
    public static final String REMOTE_IP_ADDRESS = "remoteIpAddress";
    public static final String SAMPLING_INTERVAL = "samplingInterval";
    public static final String PM_IP_FLOW_IN_OCTETS = "pmIpFlowInOctets";
    public static final String PM_IP_FLOW_IN_PKTS = "pmIpFlowInPkts";
    public static final String PM_IP_FLOW_OUT_OCTETS = "pmIpFlowOutOctets";
    public static final String PM_IP_FLOW_OUT_PKTS = "pmIpFlowOutPkts";
    public static final String PM_IP_FLOW_MAX_IN_BITRATE = "pmIpFlowMaxInBitrate";
    public static final String PM_IP_FLOW_MIN_IN_BITRATE = "pmIpFlowMinInBitrate";
    public static final String PM_IP_FLOW_MAX_OUT_BITRATE = "pmIpFlowMaxOutBitrate";
    public static final String PM_IP_FLOW_MIN_OUT_BITRATE = "pmIpFlowMinOutBitrate";

    public static final String TYPE_NAME = "IpFlowMonitor";

    public void setUserLabel(String userLabel, Coordinator coordinator) throws MoAccessException;

    public String getUserLabel(Coordinator coordinator) throws MoAccessException;

    public int[] getDscpValue(Coordinator coordinator) throws MoAccessException;

    public void setRemoteIpAddress(String remoteIpAddress, Coordinator coordinator) throws MoAccessException;

    public String getRemoteIpAddress(Coordinator coordinator) throws MoAccessException;

    public void setSamplingInterval(int samplingInterval, Coordinator coordinator) throws MoAccessException;

    public int getSamplingInterval(Coordinator coordinator) throws MoAccessException;

    public long[] getPmIpFlowInOctets(Coordinator coordinator) throws MoAccessException;

    public long[] getPmIpFlowInPkts(Coordinator coordinator) throws MoAccessException;

    public long[] getPmIpFlowOutOctets(Coordinator coordinator) throws MoAccessException;

    public long[] getPmIpFlowOutPkts(Coordinator coordinator) throws MoAccessException;

    public long getPmIpFlowMaxInBitrate(Coordinator coordinator) throws MoAccessException;

    public long getPmIpFlowMinInBitrate(Coordinator coordinator) throws MoAccessException;

    public long getPmIpFlowMaxOutBitrate(Coordinator coordinator) throws MoAccessException;

    public long getPmIpFlowMinOutBitrate(Coordinator coordinator) throws MoAccessException;

}
