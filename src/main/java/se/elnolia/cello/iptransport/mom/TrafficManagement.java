/*
 * Declares the managed-object contract for TrafficManagement: a settable userLabel, a settable
 * integer featureState, and a read-only integer licenseState. Each accessor runs under a
 * caller-supplied Coordinator and may fail with MoAccessException.
 */
package se.elnolia.cello.iptransport.mom;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface TrafficManagement{
		/**
	 * moId: TrafficManagementId
	 */
	public static final String TRAFFIC_MANAGEMENT_ID="TrafficManagementId";
	
	/**
	 * multiValued: false
	 * type: string
	 * minValue: 0
	 * maxValue: 128
	 * default: ""
	 * value: Value for "0" to "128" characters
	 */	
	public static final String USER_LABEL="userLabel";
	public static final int USER_LABEL_MIN_LENGTH=0;
	public static final int USER_LABEL_MAX_LENGTH=128;
	public static final String USER_LABEL_DEFAULT="";
	public String getUserLabel(Coordinator c) throws MoAccessException;
	public void setUserLabel(String userLabel,Coordinator c) throws MoAccessException;	
	
	/**
	 * multiValued: false
	 * default: 0
	 */	
	public static final String FEATURE_STATE="featureState";
	/**
	 * featureState is an integer code whose default is 0.
	 */
	public static final int FEATURE_STATE_DEFAULT=0;
	public int getFeatureState(Coordinator c) throws MoAccessException;
	public void setFeatureState(int featureState,Coordinator c) throws MoAccessException;	
	
	/**
	 * multiValued: false
	 */	
	public static final String LICENSE_STATE="licenseState";
	/**
	 * licenseState has a getter but no setter, so callers cannot change it through this interface.
	 */
	public int getLicenseState(Coordinator c) throws MoAccessException;
	
	/**
	 * moType: TrafficManagement
	 */
	public static final String TYPE_NAME="TrafficManagement";
		
}
