/*
 * Declares the attribute accessors of the IpFlowMonitor MO; each takes the Coordinator of the
 * transaction it runs in and reports failure as MoAccessException. Only userLabel, remoteIpAddress
 * and samplingInterval can be set; dscpValue and the Pm values are read only.
 */
package se.elnolia.cello.iptransport.mom;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * IpFlowMonitor MO interface.
 */
public interface IpFlowMonitor {

    public void setUserLabel(String userLabel, Coordinator coordinator) throws MoAccessException;

    public String getUserLabel(Coordinator coordinator) throws MoAccessException;

    public int[] getDscpValue(Coordinator coordinator) throws MoAccessException;

    /**
     * The remote address travels as a String, so this interface itself imposes no address format.
     */
    public void setRemoteIpAddress(String remoteIpAddress, Coordinator coordinator) throws MoAccessException;

    public String getRemoteIpAddress(Coordinator coordinator) throws MoAccessException;

    public void setSamplingInterval(int samplingInterval, Coordinator coordinator) throws MoAccessException;

    public int getSamplingInterval(Coordinator coordinator) throws MoAccessException;

    /**
     * The four in/out octet and packet counters come back as long arrays, while the four bitrate
     * values below are single longs.
     */
    public long[] getPmIpFlowInOctets(Coordinator coordinator) throws MoAccessException;

    public long[] getPmIpFlowInPkts(Coordinator coordinator) throws MoAccessException;

    public long[] getPmIpFlowOutOctets(Coordinator coordinator) throws MoAccessException;

    public long[] getPmIpFlowOutPkts(Coordinator coordinator) throws MoAccessException;

    public long getPmIpFlowMaxInBitrate(Coordinator coordinator) throws MoAccessException;

    public long getPmIpFlowMinInBitrate(Coordinator coordinator) throws MoAccessException;

    public long getPmIpFlowMaxOutBitrate(Coordinator coordinator) throws MoAccessException;

    public long getPmIpFlowMinOutBitrate(Coordinator coordinator) throws MoAccessException;

}
