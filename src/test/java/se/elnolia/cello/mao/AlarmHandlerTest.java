/*
 * Registers test alarm and event definitions and alarm mappings in the static AlarmManager and
 * AlarmHandler registries, then builds a node whose startup includes
 * AlarmHandler$ConsistencyCheck, and reads the ALARM_MAPPINGS file from the working directory. The
 * registrations are made before the node is built, so the check sees them next to the mappings
 * already present.
 */
package se.elnolia.cello.mao;

import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Test;

import se.elnolia.cello.faultmanagement.AlarmManager;
import se.elnolia.cello.node.Node;

/**
 * The start's AlarmHandler.ConsistencyCheck writes the check of the alarm mappings to ALARM_MAPPINGS.
 */
public class AlarmHandlerTest {

    @Test
    public void startWritesTheCheckOfTheAlarmMappings() throws Exception {
        AlarmManager.DefinitionRepository definitions = AlarmManager.getDefinitionRepository();
        // 91001 has only a generic mapping, 91002 has none, 91003 has both a generic and a TestMo
        // mapping, 91004 is an event, and 91005 is mapped with no definition; each case gets its
        // own expected line below.
        definitions.registerAlarmDef(91001, "TestLinkFault", "communications", "linkFailure", "major");
        definitions.registerAlarmDef(91002, "TestUnmapped", "equipment", "other", "minor");
        definitions.registerAlarmDef(91003, "TestTwice", "equipment", "other", "minor");
        definitions.registerEventDef(91004, "TestEvent");
        AlarmHandler.registerGenericAlarmMapping(91001, 1, 9999);
        AlarmHandler.registerGenericAlarmMapping(91003, 2, 9999);
        AlarmHandler.registerAlarmMapping(91003, 2, 0x1234, 0x1235, "TestMo");
        AlarmHandler.registerGenericAlarmMapping(91005, 3, 9999);

        new Node("se.elnolia.cello.iptransport.IpTransportMgr", "se.elnolia.cello.licensing.LicensingMgr",
                "se.elnolia.cello.mao.AlarmHandler$ConsistencyCheck");

        List<String> lines = Files.readAllLines(Paths.get("ALARM_MAPPINGS"));
        // This mapping was not registered by the test, so its line shows that the mappings already
        // present are written too.
        assertTrue(lines.contains("Gigabit Ethernet Link Fault (27, event type x1, probable cause 8, severity 3) 1;2561"));
        assertTrue(lines.contains("TestLinkFault (91001, event type communications, probable cause linkFailure, severity major) 1;9999"));
        // The TestMo mapping's line ends with the MO type, 4661 (0x1235 in decimal) and 2, and
        // 91003 is also reported below as mapped both ways.
        assertTrue(lines.contains("TestTwice (91003, event type equipment, probable cause other, severity minor) TestMo;4661;2"));
        assertTrue(lines.contains("\"ERROR: MOM Numberical specific problem not mapped :91002\""));
        assertTrue(lines.contains("\"ERROR: MOM Numberical specific problem mapped both in generic and non generic mapping :91003\""));
        assertTrue(lines.contains("\"**** ERROR, no alarm definition found for  (numSpecProblem) :91005\""));
        assertTrue(lines.contains("TestEvent (91004)"));
    }
}
