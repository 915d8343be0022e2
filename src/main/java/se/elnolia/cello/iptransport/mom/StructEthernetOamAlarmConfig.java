package se.elnolia.cello.iptransport.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

public abstract class StructEthernetOamAlarmConfig{
		/**
	 * structElem: rdiAlarmTrigger
	 * multiValued: false
	 * type: boolean
	 * default: false
	 * value: Equals "true" or "false"
	 */	
	public static final String RDI_ALARM_TRIGGER="rdiAlarmTrigger";
	public static final boolean RDI_ALARM_TRIGGER_DEFAULT=false;
	
	/**
	 * structElem: remoteAlarmTrigger
	 * multiValued: false
	 * type: boolean
	 * default: false
	 * value: Equals "true" or "false"
	 */	
	public static final String REMOTE_ALARM_TRIGGER="remoteAlarmTrigger";
	public static final boolean REMOTE_ALARM_TRIGGER_DEFAULT=false;
	
	/**
	 * structElem: errorAlarmTrigger
	 * multiValued: false
	 * type: boolean
	 * default: false
	 * value: Equals "true" or "false"
	 */	
	public static final String ERROR_ALARM_TRIGGER="errorAlarmTrigger";
	public static final boolean ERROR_ALARM_TRIGGER_DEFAULT=false;
	
	/**
	 * structElem: xConAlarmTrigger
	 * multiValued: false
	 * type: boolean
	 * default: false
	 * value: Equals "true" or "false"
	 */	
	public static final String X_CON_ALARM_TRIGGER="xConAlarmTrigger";
	public static final boolean X_CON_ALARM_TRIGGER_DEFAULT=false;
	/**
	 * struct type name: EthernetOamAlarmConfig
	 */
	public static final String TYPE_NAME="EthernetOamAlarmConfig";

	public static String[] ELEMENT_NAMES={"rdiAlarmTrigger", "remoteAlarmTrigger", "errorAlarmTrigger", "xConAlarmTrigger"};
	public static Object[] ELEMENT_DEFAULTVALUES={false, false, false, false};
	public static Struct createStruct(boolean rdiAlarmTrigger, boolean remoteAlarmTrigger, boolean errorAlarmTrigger, boolean xConAlarmTrigger){
		Object[] os={rdiAlarmTrigger, remoteAlarmTrigger, errorAlarmTrigger, xConAlarmTrigger};
		return new StructImpl(ELEMENT_NAMES,os);
	}
}
