/*
 * Shared string constants for the switch converter: revision labels that bound each conversion
 * step, and managed-object class names that the change sets target.
 */
package se.elnolia.cello.extethswitch;

public interface ExtEthSwitchAueConstants {
	
	/**
	 * Revision labels in step order; each step's target label is the next step's source label.
	 */
	public static final String CPP7_LSV16 = "CPP7.0 LSV16";
	public static final String CPP8_LSV42 = "CPP8.0 LSV42";	
	public static final String CPP8_LSV49 = "CPP8.0 LSV49";
	public static final String CPP8_LSV57 = "CPP8.0 LSV57";
	public static final String C13_LSV105 = "C13 LSV105";
	
	public static final String ETHERNETSWITCHPORT = "EthernetSwitchPort";
	public static final String ETHERNETSWITCH = "EthernetSwitch";
	public static final String SWITCHSTP = "SwitchStp";
	public static final String SWITCHPORTSTP = "SwitchPortStp";
	public static final String ETHERNETSWITCHMODULEPORT = "EthernetSwitchModulePort";
	public static final String LAG = "Lag";
	
	
}
