// Stand-in for the node platform's alarm service (outside code): alarm and event definitions by
// specific problem, and a reporter that prints each raise, cease and event as one line with the
// name from its definition.
package se.elnolia.cello.faultmanagement;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.util.library.Lib;

public class AlarmManager {

    private static final DefinitionRepository DEFINITIONS = new DefinitionRepository();

    private static final Reporter REPORTER = new Reporter();

    public static DefinitionRepository getDefinitionRepository() {
        return DEFINITIONS;
    }

    public static Reporter getReporter() {
        return REPORTER;
    }

    /** The alarm and event definitions. */
    public static class DefinitionRepository {

        private final Map<Integer, AlarmDef> alarms = new TreeMap<Integer, AlarmDef>();

        private final Map<Integer, String> events = new TreeMap<Integer, String>();

        public synchronized void registerAlarmDef(int specificProblem, String name, String eventType,
                String probableCause, String severity) {
            alarms.put(specificProblem, new AlarmDef(specificProblem, name, eventType, probableCause, severity));
        }

        public synchronized void registerEventDef(int specificProblem, String name) {
            events.put(specificProblem, name + " (" + specificProblem + ")");
        }

        public synchronized AlarmDef getAlarmDef(Integer specificProblem) {
            return alarms.get(specificProblem);
        }

        public synchronized String getEventDef(Integer specificProblem) {
            return events.get(specificProblem);
        }

        public synchronized Integer[] getDefinedAlarmSpecificProblems() {
            return alarms.keySet().toArray(new Integer[0]);
        }

        public synchronized Integer[] getDefinedEventSpecificProblems() {
            return events.keySet().toArray(new Integer[0]);
        }

        /** One alarm's definition. */
        public static class AlarmDef {

            private final int specificProblem;

            private final String name;

            private final String eventType;

            private final String probableCause;

            private final String severity;

            AlarmDef(int specificProblem, String name, String eventType, String probableCause, String severity) {
                this.specificProblem = specificProblem;
                this.name = name;
                this.eventType = eventType;
                this.probableCause = probableCause;
                this.severity = severity;
            }

            public String toString() {
                return name + " (" + specificProblem + ", event type " + eventType + ", probable cause "
                        + probableCause + ", severity " + severity + ")";
            }
        }
    }

    /** Raises and ceases alarms, reports events. */
    public static class Reporter {

        /** The raised alarms ("specificProblem ldn") and the service that raised each. */
        private final Map<String, String> raised = new LinkedHashMap<String, String>();

        public synchronized void raiseAlarm(int specificProblem, ManagedObject mo, String time, String text,
                AdditionalInfo[] infos, int[] eventIds, boolean secondary, String service) {
            raised.put(specificProblem + " " + mo.getLocalDistinguishedName(), service);
            System.out.println("ALARM raised " + alarmName(specificProblem) + " on " + mo.getLocalDistinguishedName()
                    + ": " + text + (infos == null ? "" : " " + Lib.toString(infos)));
        }

        public synchronized void ceaseAlarm(int specificProblem, ManagedObject mo) {
            raised.remove(specificProblem + " " + mo.getLocalDistinguishedName());
            System.out.println("ALARM ceased " + alarmName(specificProblem) + " on " + mo.getLocalDistinguishedName());
        }

        public synchronized void ceaseAlarmsForService(String service) {
            for (String key : raised.keySet().toArray(new String[0])) {
                if (service.equals(raised.get(key))) {
                    raised.remove(key);
                    int space = key.indexOf(' ');
                    System.out.println("ALARM ceased " + alarmName(Integer.parseInt(key.substring(0, space)))
                            + " on " + key.substring(space + 1));
                }
            }
        }

        public void reportEvent(int specificProblem, ManagedObject mo, String time, String text,
                ManagedObject reference) {
            String def = DEFINITIONS.getEventDef(specificProblem);
            System.out.println("EVENT " + (def == null ? "(" + specificProblem + ")" : def) + " on "
                    + mo.getLocalDistinguishedName() + ": " + text);
        }

        private String alarmName(int specificProblem) {
            DefinitionRepository.AlarmDef def = DEFINITIONS.getAlarmDef(specificProblem);
            return (def == null ? "" : def.name + " ") + "(" + specificProblem + ")";
        }
    }
}
