/*
 * Declares numeric ids for alarms and events, and init registers a readable name for every one of
 * them with an AlarmManager definition repository. Events get a name only, while alarms also get
 * three string codes that are passed to the repository as they stand. The alarm mapping table
 * refers to these same constants, so changing a value changes both the definition here and each
 * mapping that uses it.
 */
package se.elnolia.cello.iptransport;

import se.elnolia.cello.faultmanagement.AlarmManager;

public class GeneratedAlarmDefinitions
{ 
    /**
     * Alarm ids; the number at the end of each name equals its value, e.g.
     * ALARM_FAST_ETHERNET_LINK_FAULT_26 is 26.
     */
    public static final int ALARM_LICENSE_KEY_FOR_FEATURE_MISSING_235 = 235;
    public static final int ALARM_DUPLICATE_IP_ADDRESS_FAULT_224 = 224;
    public static final int ALARM_GIGABIT_ETHERNET_LINK_REDUNDANCY_FAULT_212 = 212;
    public static final int ALARM_GIGABIT_ETHERNET_LINK_FAULT_27 = 27;
    public static final int ALARM_FAST_ETHERNET_LINK_FAULT_26 = 26;
    public static final int ALARM_NTP_SERVER_REACHABILITY_FAULT_166 = 166;
    public static final int ALARM_CONTACT_TO_DEFAULT_ROUTER_0_LOST_185 = 185;
    public static final int ALARM_CONTACT_TO_DEFAULT_ROUTER_1_LOST_186 = 186;
    public static final int ALARM_CONTACT_TO_DEFAULT_ROUTER_2_LOST_187 = 187;
    public static final int ALARM_INVALID_ETHERNET_OPTICAL_MODULE_190 = 190;
    public static final int ALARM_ET_IP_HARDWARE_FAULT_191 = 191;
    public static final int ALARM_CONNECTION_TO_DEFAULT_ROUTER_LOST_255 = 255;

    public static final int ALARM_DHCP_LEASE_EXPIRY_265 = 265;
    public static final int ALARM_DHCP_SERVER_FAULT_266 = 266;

    public static final int ALARM_CONTACT_TO_DNS_SERVERS_LOST_274 = 274;
    public static final int ALARM_DNS_SERVER_REDUNDANCY_FAULT_275 = 275;
    public static final int ALARM_REQUESTED_DHCP_PARAMETER_MISSING_276 = 276;
    public static final int ALARM_ETHERNET_OAM_SERVICE_FAULT_282 = 282;
    
    /**
     * Event ids, registered through registerEventDef rather than registerAlarmDef, so they carry
     * no codes.
     */
    public static final int EVENT_DEFAULT_ROUTER_SWITCH_6 = 6;
    public static final int EVENT_LINK_SWITCHED_23 = 23;
    public static final int EVENT_EXTENSIVE_ETHERNET_FRAME_FLOODING_82 = 82;
    public static final int EVENT_IPINTERFACE_SWITCHED_122 = 122;


    /**
     * Registers all four events first and then all eighteen alarms, giving each alarm its name
     * followed by three codes, e.g. alarm 26 gets "x5", "69", "3". A null repository fails with a
     * NullPointerException on the first call, before anything is registered.
     */
    public static void init(AlarmManager.DefinitionRepository repository)
    {
        repository.registerEventDef(EVENT_DEFAULT_ROUTER_SWITCH_6, "Default router switch");
        repository.registerEventDef(EVENT_LINK_SWITCHED_23, "Link switched");
        repository.registerEventDef(EVENT_EXTENSIVE_ETHERNET_FRAME_FLOODING_82, "Extensive Ethernet frame flooding");
        repository.registerEventDef(EVENT_IPINTERFACE_SWITCHED_122, "IpInterface Switched");
        // The last code is "3" for most alarms; 212, 265 and 275 use "5", and 282 uses "4".
        repository.registerAlarmDef(ALARM_LICENSE_KEY_FOR_FEATURE_MISSING_235, "License Key for Feature Missing", "x4", "307", "3");
        repository.registerAlarmDef(ALARM_DUPLICATE_IP_ADDRESS_FAULT_224, "Duplicate IP Address Fault", "x1", "305", "3");
        repository.registerAlarmDef(ALARM_GIGABIT_ETHERNET_LINK_REDUNDANCY_FAULT_212, "Gigabit Ethernet Link Redundancy Fault", "x5", "69", "5");
        repository.registerAlarmDef(ALARM_GIGABIT_ETHERNET_LINK_FAULT_27, "Gigabit Ethernet Link Fault", "x1", "8", "3");
        repository.registerAlarmDef(ALARM_FAST_ETHERNET_LINK_FAULT_26, "Fast Ethernet Link Fault", "x5", "69", "3");
        repository.registerAlarmDef(ALARM_NTP_SERVER_REACHABILITY_FAULT_166, "NTP Server Reachability Fault", "x1", "14", "3");
        repository.registerAlarmDef(ALARM_CONTACT_TO_DEFAULT_ROUTER_0_LOST_185, "Contact to Default Router 0 Lost", "x1", "14", "3");
        repository.registerAlarmDef(ALARM_CONTACT_TO_DEFAULT_ROUTER_1_LOST_186, "Contact to Default Router 1 Lost", "x1", "14", "3");
        repository.registerAlarmDef(ALARM_CONTACT_TO_DEFAULT_ROUTER_2_LOST_187, "Contact to Default Router 2 Lost", "x1", "14", "3");
        repository.registerAlarmDef(ALARM_INVALID_ETHERNET_OPTICAL_MODULE_190, "Invalid Ethernet Optical Module", "x5", "63", "3");
        repository.registerAlarmDef(ALARM_ET_IP_HARDWARE_FAULT_191, "ET IP Hardware Fault", "x5", "55", "3");
        repository.registerAlarmDef(ALARM_CONNECTION_TO_DEFAULT_ROUTER_LOST_255, "Connection to Default Router Lost", "x1", "14", "3");
        repository.registerAlarmDef(ALARM_DHCP_LEASE_EXPIRY_265, "DHCP Lease Expiry", "x1", "305", "5");
        repository.registerAlarmDef(ALARM_DHCP_SERVER_FAULT_266, "DHCP Server Fault", "x1", "305", "3");
        repository.registerAlarmDef(ALARM_CONTACT_TO_DNS_SERVERS_LOST_274, "Contact to DNS Servers Lost", "x1", "14", "3");
        repository.registerAlarmDef(ALARM_DNS_SERVER_REDUNDANCY_FAULT_275, "DNS Server Redundancy Fault", "x1", "14", "5");
        repository.registerAlarmDef(ALARM_REQUESTED_DHCP_PARAMETER_MISSING_276, "Requested DHCP Parameter Missing", "x1", "307", "3");
        repository.registerAlarmDef(ALARM_ETHERNET_OAM_SERVICE_FAULT_282, "Ethernet OAM Service Fault", "x1", "342", "4");
    }
}
