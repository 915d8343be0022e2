/*
 * Registers with AlarmHandler a fixed table of generic alarm mappings, each pairing an alarm id
 * from GeneratedAlarmDefinitions with a small index and a second number. initiate is the only
 * entry point, and each call runs the whole table once.
 */
package se.elnolia.cello.iptransport;

import se.elnolia.cello.mao.AlarmHandler;

class FroAlarmMappings {

    private FroAlarmMappings() {}
    
    static  void initiate() {
    	initGenericAlarms(); 	
	}
    
    /**
     * Entries that share the third argument differ in the second: under 3604, indices 1, 2 and 3
     * go to default router 0, 1 and 2 lost, 4 to DHCP server fault and 5 to DHCP lease expiry.
     */
    private static void initGenericAlarms() {
		/** GENERIC ALARMMAPPINGS **/
		AlarmHandler.registerGenericAlarmMapping(GeneratedAlarmDefinitions.ALARM_GIGABIT_ETHERNET_LINK_FAULT_27,1,2561);
		AlarmHandler.registerGenericAlarmMapping(GeneratedAlarmDefinitions.ALARM_INVALID_ETHERNET_OPTICAL_MODULE_190,2,2561);
		AlarmHandler.registerGenericAlarmMapping(GeneratedAlarmDefinitions.ALARM_GIGABIT_ETHERNET_LINK_REDUNDANCY_FAULT_212,3,2561);

		AlarmHandler.registerGenericAlarmMapping(GeneratedAlarmDefinitions.ALARM_FAST_ETHERNET_LINK_FAULT_26,1,2564);

		AlarmHandler.registerGenericAlarmMapping(GeneratedAlarmDefinitions.ALARM_NTP_SERVER_REACHABILITY_FAULT_166,1,1032);
		AlarmHandler.registerGenericAlarmMapping(GeneratedAlarmDefinitions.ALARM_CONTACT_TO_DEFAULT_ROUTER_0_LOST_185,1,3604);
		AlarmHandler.registerGenericAlarmMapping(GeneratedAlarmDefinitions.ALARM_CONTACT_TO_DEFAULT_ROUTER_1_LOST_186,2,3604);
		AlarmHandler.registerGenericAlarmMapping(GeneratedAlarmDefinitions.ALARM_CONTACT_TO_DEFAULT_ROUTER_2_LOST_187,3,3604);
		AlarmHandler.registerGenericAlarmMapping(GeneratedAlarmDefinitions.ALARM_DHCP_LEASE_EXPIRY_265,5,3604);
		AlarmHandler.registerGenericAlarmMapping(GeneratedAlarmDefinitions.ALARM_DHCP_SERVER_FAULT_266,4,3604);

		AlarmHandler.registerGenericAlarmMapping(GeneratedAlarmDefinitions.ALARM_ET_IP_HARDWARE_FAULT_191,1,2567);

		// The duplicate IP address alarm is registered twice, with index 1 under both 1031 and
		// 3593, so one alarm id appears in two mappings.
		AlarmHandler.registerGenericAlarmMapping(GeneratedAlarmDefinitions.ALARM_DUPLICATE_IP_ADDRESS_FAULT_224,1,1031);
		AlarmHandler.registerGenericAlarmMapping(GeneratedAlarmDefinitions.ALARM_DUPLICATE_IP_ADDRESS_FAULT_224,1,3593);

	}
}
