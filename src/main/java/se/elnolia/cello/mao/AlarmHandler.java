/*
 * Translates fault indications into alarms that are raised and ceased through the AlarmManager
 * reporter. Each incoming specific problem is first turned into a MOM numeric specific problem
 * using one of two lookup tables: a generic one keyed by specific problem and FRO type, and a
 * non-generic one keyed by MO type, signal number and specific problem. Mappings have to be
 * registered before alarms are raised or cleared; a lookup that misses yields -1. ConsistencyCheck
 * writes both tables, checked against the alarm definition repository, to a file when its finish()
 * is called.
 */
package se.elnolia.cello.mao;

import enea.ose.system.UnlinkedSignal;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import se.elnolia.cello.common.fropxy.FroFaultCeasedInd;
import se.elnolia.cello.common.fropxy.FroFaultInd;
import se.elnolia.cello.faultmanagement.AdditionalInfo;
import se.elnolia.cello.faultmanagement.AlarmManager;
import se.elnolia.cello.maofro.framework.ArrayParameter;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.maofro.framework.StructParameter;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.ManagedObject_v2;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoppletExtended;
import se.elnolia.cello.support.debug.MessageLog;

/**
 * Static facade over the two mapping tables. The add and clear methods are synchronized on the
 * AlarmHandler class, so raises and ceases from different threads run one at a time. The register
 * methods are not synchronized and rely on Hashtable's own per-call locking.
 */
public class AlarmHandler {

	private AlarmHandler() {
	}

	/**
	 * Stores the same MOM specific problem under both sigNo and altSigNo, so an indication
	 * carrying either signal number resolves to one alarm. A key that is already present keeps its
	 * first value.
	 */
	public static void registerAlarmMapping(int momSpecificProblem, int specificProblem, int sigNo, int altSigNo, String moType) {
		NonGenericAlarms.registerAlarmMapping(momSpecificProblem, specificProblem, sigNo, moType);
		NonGenericAlarms.registerAlarmMapping(momSpecificProblem, specificProblem, altSigNo, moType);
	}

	public static synchronized void addNonGenericAlarm(FroFaultInd froAlarmInd, String serviceName, ManagedObject mo) {
		NonGenericAlarms.addAlarm(froAlarmInd, serviceName, mo);
	}

	public static synchronized void clearNonGenericAlarm(int specProblem, int sigNo, ManagedObject mo) {
		NonGenericAlarms.clearAlarm(specProblem, sigNo, mo);
	}

	public static synchronized void clearNonGenericAlarms(String serviceName) {
		NonGenericAlarms.clearAlarms(serviceName);
	}

	/**
	 * Uses the generic table: specProblem and froType are looked up to find the MOM specific
	 * problem before the alarm is raised.
	 */
	public static synchronized void addGenericAlarm(Map properties, int specProblem, int sigNo, int froType,
			boolean isSecond, ManagedObject mo, String serviceName) {
		GenericAlarms.addAlarm(properties, specProblem, sigNo, froType, isSecond,
				mo, true /*number mapping*/, serviceName);
	}

	/**
	 * Skips the lookup and passes 0 as the FRO type, so specProblem is sent to the reporter
	 * unchanged as the MOM specific problem.
	 */
	public static synchronized void addGenericAlarmNoMapping(Map properties, int specProblem, int sigNo,
			boolean isSecond, ManagedObject mo, String serviceName) {
		GenericAlarms.addAlarm(properties, specProblem, sigNo, 0, isSecond,
				mo, false /*no number mapping*/, serviceName);
	}

	public static synchronized void clearGenericAlarm(int specProblem, int froType, ManagedObject mo) {
		GenericAlarms.clearAlarm(specProblem, froType, mo);
	}

	/**
	 * Counterpart of addGenericAlarmNoMapping: ceases using specProblem directly, with no table
	 * lookup.
	 */
	public static synchronized void clearGenericAlarmNoMapping(int specProblem, ManagedObject mo) {
		AlarmManager.getReporter().ceaseAlarm(specProblem, mo);
	}


	public static void registerGenericAlarmMapping(int momSpecProb, int specProblem, int froType) {
		GenericAlarms.registerGenericAlarmMapping(momSpecProb, specProblem, froType);
	}

	/**
	 * Each entry maps a composite string key to an Integer MOM specific problem. The value is used
	 * to fetch the alarm definition, and the line printed is the definition followed by the key. A
	 * value with no definition prints a quoted error line and the loop carries on.
	 */
	private static void printMapping(Map m, PrintStream ps) {
            Set entries = m.entrySet();
            Iterator iter = entries.iterator();
            while (iter.hasNext()) {
                Map.Entry me = (Map.Entry) iter.next();
                Integer momSpProb = (Integer) me.getValue();
                AlarmManager.DefinitionRepository.AlarmDef ad = AlarmManager
                        .getDefinitionRepository().getAlarmDef(momSpProb);
                if (ad == null) {
                        ps.println("\"**** ERROR, no alarm definition found for  (numSpecProblem) :"
                                + momSpProb + "\"");
                } else {
                        ps.println(ad + " " + me.getKey());

                }
            }
	}

	/**
	 * Reports every defined alarm specific problem that appears in neither table, or in both. It
	 * then dumps both tables and every defined event. containsValue scans a whole table, so the
	 * check grows with defined problems times mappings.
	 */
	public static void performConsistencyCheckOfMappings(PrintStream ps) {
		// check that all MOM spec problems are mapped
		Integer[] mom_sp_keys = AlarmManager.getDefinitionRepository().getDefinedAlarmSpecificProblems();
		for (int i = 0; i < mom_sp_keys.length; i++) {
			// A MOM value must appear as a value in exactly one of the two tables. The two tests
			// below each print an error for one of the failing cases.
			if (!NonGenericAlarms.getMapping().containsValue(mom_sp_keys[i]) && !GenericAlarms.getMapping().containsValue(mom_sp_keys[i]))
				ps.println("\"ERROR: MOM Numberical specific problem not mapped :" + mom_sp_keys[i] + "\"");
			if (NonGenericAlarms.getMapping().containsValue(mom_sp_keys[i]) && GenericAlarms.getMapping().containsValue(mom_sp_keys[i]))
				ps.println("\"ERROR: MOM Numberical specific problem mapped both in generic and non generic mapping :" + mom_sp_keys[i] + "\"");
		}

		// The header text names the columns that printMapping writes: the alarm definition's
		// fields followed by the map key.
		ps.println("\"**** Non Generic Alarm Mapping\" id specificProblem eventType probableCause perceivedSeverity MoType sigNo FroFault");
		printMapping(NonGenericAlarms.getMapping(), ps);
		ps.println("\"**** Generic Alarm Mapping \" id specificProblem eventType probableCause perceivedSeverity FroFault FroType");
		printMapping(GenericAlarms.getMapping(), ps);
		ps.println("\"**** Event Types \" id specificEvent");
		// Events are listed from the repository only; they are not checked against either mapping
		// table.
		AlarmManager.DefinitionRepository dr = AlarmManager.getDefinitionRepository();
		Integer[] mom_ev_keys = dr.getDefinedEventSpecificProblems();
		for (int i = 0; i < mom_ev_keys.length; i++) {
			ps.println(dr.getEventDef(mom_ev_keys[i]));
		}
	}

	private static class GenericAlarms {
		private static int TRACE_GROUP = 2;

		// specProb;froType -> mom specProb
		private static Hashtable /* :: <String> -> <Integer> */_momSpecificAlarmIds = new Hashtable();

		/**
		 * Returns the live table, not a copy; the consistency check reads it directly.
		 */
		static Map getMapping() {
			return _momSpecificAlarmIds;
		}


		/**
		 * Returns -1 and logs an error trace when no mapping exists; callers pass that value on to
		 * the reporter unchanged. moType is not part of the key and is used only in the trace
		 * text.
		 */
		private static int getMomSpecificProblem(int specProb, int sigNo, String moType ) {
			Object key = key(specProb, sigNo);
			Object val = _momSpecificAlarmIds.get(key);

			if (val == null) {
				MessageLog.traceError(genericAlarmsClass == null ? (genericAlarmsClass = loadClass("se.elnolia.cello.mao.AlarmHandler$GenericAlarms")) : genericAlarmsClass,
					"Unable to map specProblem :" + specProb + " froType :" + sigNo + " moType :" + moType + " to mom numericSpecificProblem ");
				return -1;
			} else
				return ((Integer) val).intValue();
		}


		/**
		 * The first registration for a key wins: a later call with the same specProblem and
		 * froType is logged at info level and ignored, even if momSpecProb differs.
		 */
		public static void registerGenericAlarmMapping(int momSpecProb, int specProblem, int froType) {
			Object key = key(specProblem, froType);

			if (_momSpecificAlarmIds.containsKey(key)) {
				MessageLog.info(genericAlarmsClass == null ? (genericAlarmsClass = loadClass("se.elnolia.cello.mao.AlarmHandler$GenericAlarms")) : genericAlarmsClass,
						"Alarm mapping already defined, specProblem :" + specProblem + " froType :" + froType 
						+ "  momSpecificProblem :" + momSpecProb);
			} else
				_momSpecificAlarmIds.put(key, new Integer(momSpecProb));
		}

		/**
		 * For example, specProb 12 with froType 3 gives the key "12;3".
		 */
		private static Object key(int specProb, int froType) {
			return specProb + ";" + froType;
		}

		/**
		 * moType is fetched only for the error trace inside the lookup; the cease uses the
		 * looked-up number and the MO.
		 */
		public static void clearAlarm(int specProb, int froType, ManagedObject mo) {
			int momSpecProb = getMomSpecificProblem(specProb, froType, mo.getType());
			MessageLog.trace(TRACE_GROUP, genericAlarmsClass == null ? (genericAlarmsClass = loadClass("se.elnolia.cello.mao.AlarmHandler$GenericAlarms")) : genericAlarmsClass,
					"clearAlarm(), specProblem: " + specProb + " froType: " + froType + "  momSpecificProblem: " + momSpecProb + " MO:" + mo);
			AlarmManager.getReporter().ceaseAlarm(momSpecProb, mo);
		}

		/**
		 * properties holds parameter objects keyed by name. Every key is optional, and a present
		 * key is cast to the parameter type expected for it. The MO's user label, when present, is
		 * placed at the front of the additional info array.
		 */
		public static void addAlarm(Map properties, int specProblem, int sigNo, int froType, 
				boolean isSecond, ManagedObject mo, boolean mapSpecProb, String serviceName) {

			MessageLog.trace(TRACE_GROUP, genericAlarmsClass == null ? (genericAlarmsClass = loadClass("se.elnolia.cello.mao.AlarmHandler$GenericAlarms")) : genericAlarmsClass,
					"addAlarm(), specProblem: " + specProblem + " froType: " + froType + " froId: " + sigNo + "  mapSpecificProblem: " + mapSpecProb + " MO:" + mo + " Service name: " + serviceName);
			// An absent additionalText or eventTime leaves an empty string, while absent eventIds
			// leaves eventIdArray null; the reporter receives these as they are.
			String addText = "";
			String eventTime = "";
			int[] eventIdArray = null;

			String userLabel = null;


			if (properties.containsKey("additionalText")) {
				addText = ((StringParameter) properties.get("additionalText"))
				.getValue();
			}

			if (properties.containsKey("eventTime")) {
				eventTime = ((StringParameter) properties.get("eventTime"))
				.getValue();
			}


			// Each element is cast to SignedIntParameter, and the values are copied in order into
			// an int array of the same length.
			if (properties.containsKey("eventIds")) {
				ArrayParameter eventIds = (ArrayParameter) properties
				.get("eventIds");
				eventIdArray = new int[eventIds.size()];
				for (int i = 0; i < eventIds.size(); i++) {
					eventIdArray[i] = ((SignedIntParameter) eventIds.get(i))
					.getValue();
					MessageLog.trace(TRACE_GROUP, genericAlarmsClass == null ? (genericAlarmsClass = loadClass("se.elnolia.cello.mao.AlarmHandler$GenericAlarms")) : genericAlarmsClass,
							"eventId received as " + eventIdArray[i]);

				}
			}

			AdditionalInfo[] addInfos = null;
			AdditionalInfo userInfo = null;

			// Offset for copying additional info entries: 0 normally, or 1 when slot 0 is taken by
			// the user label.
			int skipIndex = 0;

			/* Get userLabel, if supported */
			try {
				// ManagedObject_v2 exposes the label directly; other MOs are asked for the
				// attribute "userLabel". A MoAccessException is only traced, leaving userLabel
				// null. Only a non-empty label creates userInfo.
				if (mo instanceof ManagedObject_v2) {
					userLabel = ((ManagedObject_v2)mo).getUserLabel(null);
				} else {
					userLabel = (String) mo.getAttribute("userLabel", null);
				}

				if (userLabel != null && userLabel.length() != 0) {
					userInfo = new AdditionalInfo("userLabel", userLabel);
					MessageLog.trace(TRACE_GROUP, genericAlarmsClass == null ? (genericAlarmsClass = loadClass("se.elnolia.cello.mao.AlarmHandler$GenericAlarms")) : genericAlarmsClass,
							" userInfo created as " + userInfo);
				}
			} catch (MoAccessException mae) {
				MessageLog.trace(TRACE_GROUP, genericAlarmsClass == null ? (genericAlarmsClass = loadClass("se.elnolia.cello.mao.AlarmHandler$GenericAlarms")) : genericAlarmsClass,
						"UserLabel attribute missing for this MO");
			}			/* get additionalArray if appears */

			if (properties.containsKey("additionalInfoArray")) {
				ArrayParameter addInfoPar = (ArrayParameter) properties
				.get("additionalInfoArray");

				// Example: two array entries plus a label give a three-slot array with the label
				// at index 0 and the entries at indexes 1 and 2.
				if (userInfo != null) { // userLabel available!
					addInfos = new AdditionalInfo[addInfoPar.size() + 1];
					addInfos[0] = userInfo; //write the userLabel
					skipIndex = 1;
					MessageLog.trace(TRACE_GROUP, genericAlarmsClass == null ? (genericAlarmsClass = loadClass("se.elnolia.cello.mao.AlarmHandler$GenericAlarms")) : genericAlarmsClass,
							" userLabel added in additionalInfo " + addInfos[0]);
				} else
					addInfos = new AdditionalInfo[addInfoPar.size()];

				for (int i = 0; i < addInfoPar.size(); i++) {
					StructParameter struct = (StructParameter) addInfoPar.get(i);
					String infoName = ((StringParameter) struct
							.get("additionalInfoName")).getValue();
					String infoValue = ((StringParameter) struct
							.get("additionalInfoValue")).getValue();

					addInfos[i+skipIndex] = new AdditionalInfo(infoName, infoValue);
					MessageLog.trace(TRACE_GROUP, genericAlarmsClass == null ? (genericAlarmsClass = loadClass("se.elnolia.cello.mao.AlarmHandler$GenericAlarms")) : genericAlarmsClass,
							"Info added from additionalArray " + addInfos[i+skipIndex]);
				}
			} else if (userInfo != null) {
				// With no additionalInfoArray but with a label, the array holds only the label.
				// With neither, addInfos stays null.
				addInfos = new AdditionalInfo[1];
				addInfos[0] = userInfo;
				MessageLog.trace(TRACE_GROUP, genericAlarmsClass == null ? (genericAlarmsClass = loadClass("se.elnolia.cello.mao.AlarmHandler$GenericAlarms")) : genericAlarmsClass,
						"userInfo added " + addInfos[0]); 
			}

			// When mapSpecProb is false, froType is ignored and specProblem is already the MOM
			// number.
			int momSpecProb = specProblem;
			if (mapSpecProb)
				momSpecProb = getMomSpecificProblem(specProblem, froType, mo.getType());

			MessageLog.trace(TRACE_GROUP, genericAlarmsClass == null ? (genericAlarmsClass = loadClass("se.elnolia.cello.mao.AlarmHandler$GenericAlarms")) : genericAlarmsClass,
					"Attributes in addAlarm, momSpecificProblem: " + momSpecProb + " userInfo: " + userInfo + " userLabel: " + userLabel + "  addText: " + addText + " eventtime: " + eventTime);
			AlarmManager.getReporter().raiseAlarm(momSpecProb, mo, eventTime,
					addText, addInfos, eventIdArray, isSecond, serviceName);
		}
	}

	/**
	 * Table and raise logic for alarms whose mapping also depends on the MO type and the signal
	 * number of the indication.
	 */
	private static class NonGenericAlarms {
		private static int TRACE_GROUP = 2;

		// moType;sigNo;specProb -> mom specProb
		private static Hashtable /* :: <String> -> <Integer> */_momSpecificAlarmIds = new Hashtable();

		/**
		 * Live table, read by the consistency check and by printMapping.
		 */
		static Map getMapping() {
			return _momSpecificAlarmIds;
		}

		/**
		 * Same first-wins rule as the generic table: a duplicate key is logged and left unchanged.
		 */
		public static void registerAlarmMapping(int momSpecProb, int specProblem, int sigNo, String moType) {
			Object key = key(specProblem, sigNo, moType);

			if (_momSpecificAlarmIds.containsKey(key)) {
				MessageLog.info(alarmHandlerClass == null ? (alarmHandlerClass = loadClass("se.elnolia.cello.mao.AlarmHandler")) : alarmHandlerClass,
						"Alarm mapping already defined, specProblem:" + specProblem + " sigNo :" + sigNo + " moType :" + moType + " momSpecificProblem :" + momSpecProb);
			} else
				_momSpecificAlarmIds.put(key, new Integer(momSpecProb));
		}

		/**
		 * The order differs from the argument order: moType "X", sigNo 5 and specProb 7 give
		 * "X;5;7".
		 */
		private static Object key(int specProb, int sigNo, String moType) {
			return moType + ";" + sigNo + ";" + specProb;
		}

		/**
		 * A miss logs an error trace and returns -1, which callers pass on as the MOM specific
		 * problem.
		 */
		private static int getMomSpecificProblem(int specProb, int sigNo, String moType) {
			Object key = key(specProb, sigNo, moType);

			Object val = _momSpecificAlarmIds.get(key);

			if (val == null) {
                MessageLog.traceError(alarmHandlerClass == null ? (alarmHandlerClass = loadClass("se.elnolia.cello.mao.AlarmHandler")) : alarmHandlerClass,
					"Unable to map specProblem :" + specProb + " sigNo :" + sigNo + " moType :" + moType + " to mom numericSpecificProblem ");
				return -1;
			} else
				return ((Integer) val).intValue();
		}

		public static void clearAlarm(int specProblem, int sigNo, ManagedObject mo) {
			int momSpecProb = getMomSpecificProblem(specProblem, sigNo, mo.getType());
			MessageLog.trace(TRACE_GROUP, alarmHandlerClass == null ? (alarmHandlerClass = loadClass("se.elnolia.cello.mao.AlarmHandler")) : alarmHandlerClass,
					"clearAlarm(), specProblem: " + specProblem + " sigNo: " + sigNo + " moType: " + mo + " momSpecificProblem: " + momSpecProb);
			AlarmManager.getReporter().ceaseAlarm(momSpecProb, mo);
		}

		/**
		 * Convenience overload that takes the specific problem and signal number from a ceased
		 * indication.
		 */
		public static void clearAlarm(FroFaultCeasedInd ind, ManagedObject mo) {
			clearAlarm(ind.getSpecificProblem(), ind.getSigNo(), mo);
		}

		/**
		 * Ceases by service name alone, with no table lookup.
		 */
		public static void clearAlarms(String serviceName) {
			MessageLog.trace(TRACE_GROUP, alarmHandlerClass == null ? (alarmHandlerClass = loadClass("se.elnolia.cello.mao.AlarmHandler")) : alarmHandlerClass,
					"clearAlarms() for classname:" + serviceName);

			AlarmManager.getReporter().ceaseAlarmsForService(serviceName);
		}

		public static void addAlarm(FroFaultInd froAlarmInd, String serviceName, ManagedObject mo) {
			raiseAlarm(serviceName, froAlarmInd.getSpecificProblem(), froAlarmInd, froAlarmInd.getAdditionalInfo(), mo);
		}

		/**
		 * With no indication, raiseAlarm never performs the lookup, so momSpecProb stays -1.
		 * specProblem is used only in the trace.
		 */
		public static void addAlarm(int specProblem, String serviceName, AdditionalInfo[] addInfos, ManagedObject mo) {
			raiseAlarm(serviceName, specProblem, null, addInfos, mo);
		}


		/**
		 * The user label is read the same way as in GenericAlarms.addAlarm, but it is handled
		 * differently once infos is supplied.
		 */
		private static void raiseAlarm(String serviceName, int specProblem,
				UnlinkedSignal froAlarmInd, AdditionalInfo[] infos,
				ManagedObject mo) {


			MessageLog.trace(TRACE_GROUP, nonGenericAlarmsClass == null ? (nonGenericAlarmsClass = loadClass("se.elnolia.cello.mao.AlarmHandler$NonGenericAlarms")) : nonGenericAlarmsClass,
					"raise alarm(), specProblem: " + specProblem + " moType: " + mo + " proxyName: " + serviceName);

			int[] evId = null;
			boolean isSecondary = false;

			String userLabel = null;
			AdditionalInfo addInfoTmp[] = null;

			/* Get userLabel, if supported */
			try {
				if (mo instanceof ManagedObject_v2) {
					userLabel = ((ManagedObject_v2)mo).getUserLabel(null);
				} else {
					userLabel = (String) mo.getAttribute("userLabel", null);
				}

				MessageLog.trace(TRACE_GROUP, genericAlarmsClass == null ? (genericAlarmsClass = loadClass("se.elnolia.cello.mao.AlarmHandler$GenericAlarms")) : genericAlarmsClass,
						"userlabel is " + userLabel);

			} catch (MoAccessException mae) {
				MessageLog.trace(TRACE_GROUP, alarmHandlerClass == null ? (alarmHandlerClass = loadClass("se.elnolia.cello.mao.AlarmHandler")) : alarmHandlerClass,
						"UserLabel attribute missing for this MO");
			}			/* get additionalArray if appears */

			// Without caller infos, the array holds only the label, and only if the label is
			// non-empty; otherwise it stays null.
			if (infos == null) {
				if (userLabel != null && userLabel.length() != 0
						&& userLabel != null) {
					addInfoTmp = new AdditionalInfo[1];
					addInfoTmp[0] = new AdditionalInfo("userLabel", userLabel);
					MessageLog.trace(TRACE_GROUP, genericAlarmsClass == null ? (genericAlarmsClass = loadClass("se.elnolia.cello.mao.AlarmHandler$GenericAlarms")) : genericAlarmsClass,
							"userLabel added as " + addInfoTmp[0]); 
				}
			} else {
				// With caller infos, an entry named userLabel is always put at index 0, whatever
				// userLabel holds, even null or empty. The caller's entries are then copied after
				// it at offset 1.
				addInfoTmp = new AdditionalInfo[infos.length + 1];
				addInfoTmp[0] = new AdditionalInfo("userLabel", userLabel);
				MessageLog.trace(TRACE_GROUP, genericAlarmsClass == null ? (genericAlarmsClass = loadClass("se.elnolia.cello.mao.AlarmHandler$GenericAlarms")) : genericAlarmsClass,
						"userLabel added " + addInfoTmp[0]); 
				System.arraycopy(infos, 0, addInfoTmp, 1, infos.length);
			}

			int momSpecProb = -1;
			int sigNo = -1;

			// Event ids, the secondary flag and the mapped number all come from the indication,
			// which is cast to FroFaultInd. Without an indication, evId stays null, isSecondary
			// false and momSpecProb -1.
			if (froAlarmInd != null) {
				sigNo = froAlarmInd.getSigNo();
				evId = ((FroFaultInd) froAlarmInd).getEventId();
				isSecondary = ((FroFaultInd) froAlarmInd).isSecondary();
				FroFaultInd ind = (FroFaultInd) froAlarmInd;
				// The mapping key uses getSignalNumber(), while the getSigNo() value above only
				// feeds the trace.
				momSpecProb = getMomSpecificProblem(
						ind.getSpecificProblem(), 
						ind.getSignalNumber(),
						mo.getType());
			}

			MessageLog.trace(TRACE_GROUP, nonGenericAlarmsClass == null ? (nonGenericAlarmsClass = loadClass("se.elnolia.cello.mao.AlarmHandler$NonGenericAlarms")) : nonGenericAlarmsClass,
					"Attributes in addAlarm, momSpecificProblem: " + momSpecProb + " userLabel: " + userLabel 
					+ " sigNo: " + sigNo + " secondary alarm: " + isSecondary);

			// Non-generic alarms always send an empty event time and an empty additional text.
			AlarmManager.getReporter().raiseAlarm(momSpecProb, mo, "", "",
					addInfoTmp, evId, isSecondary, serviceName);
		}
	}

	/**
	 * Class objects passed to MessageLog are cached here. Each is filled by loadClass the first
	 * time a trace call finds it null.
	 */
	static Class	alarmHandlerClass;
	static Class	nonGenericAlarmsClass;
	static Class	genericAlarmsClass;

	/**
	 * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError that keeps
	 * the original exception as its cause, so the inline trace expressions need no try block.
	 */
	static Class loadClass(String name) {

		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			NoClassDefFoundError error = new NoClassDefFoundError();
			error.initCause(e);
			throw error;
		}
	}

	/**
	 * Lifecycle hook: only finish() does any work, writing the mapping report once the framework
	 * calls it.
	 */
	public static class ConsistencyCheck implements MoppletExtended {
		public void finish() {
			try {
				// A relative path, so the file is created in the process's working directory; an
				// existing file of that name is overwritten.
				File  f = new File("ALARM_MAPPINGS");
				FileOutputStream fos = new FileOutputStream(f);
				PrintStream ps = new PrintStream(fos);

				AlarmHandler.performConsistencyCheckOfMappings(ps);

				ps.close();

			} catch (Exception e) {
				// Any failure, such as the file failing to open, is printed and then swallowed, so
				// finish() never throws.
				e.printStackTrace();
			}
		}
		/**
		 * init and start are required by the interface and deliberately do nothing.
		 */
		public void init() {
		}
		public void start() {
		}
	}
}
