/*
 * Holds the numeric ids of the Licensing events and alarms and registers each id with a name in
 * the fault-management definition repository. LicensingMgr.init calls init once with the
 * repository from AlarmManager. Any code that raises these events or alarms can refer to the
 * public constants.
 */
package se.elnolia.cello.licensing;

import se.elnolia.cello.faultmanagement.AlarmManager;

/**
 * Alarm and event definitions of the Licensing MO.
 */

public class GeneratedAlarmDefinitions {

   /**
    * Event ids: the number at the end of each constant's name equals its value.
    */
   public static final int EVENT_LICENSING_CAPACITYCHANGE_15 = 15;

   public static final int EVENT_LICENSING_FEATURECHANGE_20 = 20;

   public static final int EVENT_LICENSING_MULTIPLELICENSES_22 = 22;

   public static final int EVENT_LICENSING_FAULTYLICENSEKEY_17 = 17;

   public static final int EVENT_LICENSING_FAULTYSEQNUM_18 = 18;

   public static final int EVENT_LICENSING_FAULTYSIGNATURE_19 = 19;

   public static final int EVENT_LICENSING_FAULTYFORMATVERSION_16 = 16;

   public static final int EVENT_LICENSING_FINGERPRINTMISMATCH_21 = 21;

   public static final int EVENT_LICENSING_SWLTMISMATCH_86 = 86;

   /**
    * Alarm ids, kept separate from the event ids above; none of these numbers repeats an event id.
    */
   public static final int ALARM_EMERGENCY_UNLOCK_OF_SOFTWARE_LICENSING_14 = 14;

   public static final int ALARM_LICENSE_KEY_FILE_FAULT_171 = 171;

   public static final int ALARM_LICENSE_MISMATCH_244 = 244;

   /**
    * Registers nine events and then three alarms. It passes each id as a literal, so changing a
    * constant does not change what is registered.
    */
   public static void init(AlarmManager.DefinitionRepository definitionRepository) {
      definitionRepository.registerEventDef(15, "Licensing_CapacityChange");
      definitionRepository.registerEventDef(16, "Licensing_FaultyFormatVersion");
      definitionRepository.registerEventDef(17, "Licensing_FaultyLicenseKey");
      definitionRepository.registerEventDef(18, "Licensing_FaultySeqNum");
      definitionRepository.registerEventDef(19, "Licensing_FaultySignature");
      definitionRepository.registerEventDef(20, "Licensing_FeatureChange");
      definitionRepository.registerEventDef(21, "Licensing_FingerPrintMismatch");
      definitionRepository.registerEventDef(22, "Licensing_MultipleLicenses");
      definitionRepository.registerEventDef(86, "Licensing_SwltMismatch");
      // The last three string arguments are passed as given. Alarms 171 and 244 share the first
      // two and differ only in the last one.
      definitionRepository.registerAlarmDef(14, "Emergency Unlock of Software Licensing", "x4", "1", "3");
      definitionRepository.registerAlarmDef(171, "License Key File Fault", "x4", "307", "2");
      definitionRepository.registerAlarmDef(244, "License Mismatch", "x4", "307", "3");
   }

}
