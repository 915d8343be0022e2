package se.elnolia.cello.licensing;

import se.elnolia.cello.licensing.fropxy.LicensingSigNo;
import se.elnolia.cello.mao.AlarmHandler;

/**
 * Class holding all TRC/FOS FRO alarm mappings.
 */
class FroAlarmMappings {

    private FroAlarmMappings() {
    }
    
    static void initiate() {
      initGenericAlarms();    
    }
        
    /**
     * Map TRC cause values to FOS alarm definitions.
     */
    private static void initGenericAlarms() {
        AlarmHandler.registerGenericAlarmMapping(
            GeneratedAlarmDefinitions.ALARM_EMERGENCY_UNLOCK_OF_SOFTWARE_LICENSING_14, 1,
            LicensingSigNo.FRO_TYPE_LIC);
        AlarmHandler.registerGenericAlarmMapping(
            GeneratedAlarmDefinitions.ALARM_LICENSE_KEY_FILE_FAULT_171, 2,
            LicensingSigNo.FRO_TYPE_LIC);
    }
}
