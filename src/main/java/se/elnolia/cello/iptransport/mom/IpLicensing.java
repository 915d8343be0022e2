/*
 * Declares the accessors of the IpLicensing MO, each taking the transaction's Coordinator; besides
 * userLabel it covers two features, IpFlowMonitoring and EthernetOamService.
 */
package se.elnolia.cello.iptransport.mom;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * IpLicensing MO interface.
 */
public interface IpLicensing {

    public void setUserLabel(String value, Coordinator coordinator) throws MoAccessException;

    public String getUserLabel(Coordinator coordinator) throws MoAccessException;

    /**
     * For each feature the license state is read only while the feature state can be set; both are
     * ints whose value ranges are not defined here.
     */
    public int getLicenseStateIpFlowMonitoring(Coordinator coordinator) throws MoAccessException;

    public void setFeatureStateIpFlowMonitoring(int value, Coordinator coordinator) throws MoAccessException;

    public int getFeatureStateIpFlowMonitoring(Coordinator coordinator) throws MoAccessException;

    public void setFeatureStateEthernetOamService(int value, Coordinator coordinator) throws MoAccessException;

    public int getFeatureStateEthernetOamService(Coordinator coordinator) throws MoAccessException;

    public int getLicenseStateEthernetOamService(Coordinator coordinator) throws MoAccessException;

}
