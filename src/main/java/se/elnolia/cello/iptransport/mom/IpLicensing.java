package se.elnolia.cello.iptransport.mom;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * IpLicensing MO interface.
 */
public interface IpLicensing {

    public static final String USER_LABEL = "userLabel";
    public static final String LICENSE_STATE_IP_FLOW_MONITORING = "licenseStateIpFlowMonitoring";
    public static final String FEATURE_STATE_IP_FLOW_MONITORING = "featureStateIpFlowMonitoring";
    public static final String FEATURE_STATE_ETHERNET_OAM_SERVICE = "featureStateEthernetOamService";
    public static final String LICENSE_STATE_ETHERNET_OAM_SERVICE = "licenseStateEthernetOamService";

    public static final String TYPE_NAME = "IpLicensing";

    public void setUserLabel(String value, Coordinator coordinator) throws MoAccessException;

    public String getUserLabel(Coordinator coordinator) throws MoAccessException;

    public int getLicenseStateIpFlowMonitoring(Coordinator coordinator) throws MoAccessException;

    public void setFeatureStateIpFlowMonitoring(int value, Coordinator coordinator) throws MoAccessException;

    public int getFeatureStateIpFlowMonitoring(Coordinator coordinator) throws MoAccessException;

    public void setFeatureStateEthernetOamService(int value, Coordinator coordinator) throws MoAccessException;

    public int getFeatureStateEthernetOamService(Coordinator coordinator) throws MoAccessException;

    public int getLicenseStateEthernetOamService(Coordinator coordinator) throws MoAccessException;

}
