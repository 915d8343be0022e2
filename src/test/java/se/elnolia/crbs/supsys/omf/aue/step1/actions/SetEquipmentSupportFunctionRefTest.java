/*
 * Runs the upgrade table actions through the node's step1 command. Each test writes table lines to
 * a new temporary file, runs one action on it and compares the returned text. When there is
 * exactly one EquipmentSupportFunction row with a froId and the action's own table is present,
 * each row of that table gains a reference to that row. With two such rows, or without the table,
 * the answer is "no table changed". A row without froId gives an exception message.
 */
package se.elnolia.crbs.supsys.omf.aue.step1.actions;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import se.elnolia.cello.node.Node;

/**
 * The upgrade table actions, run by the start's `step1 ACTION FILE` command.
 */
public class SetEquipmentSupportFunctionRefTest {

    /**
     * One EquipmentSupportFunction row with froId=4, which comes back in REF as froId="4".
     */
    private static final String ESF = "table EquipmentSupportFunction\nrow ldn=\"ManagedElement=1,Equipment=1,EquipmentSupportFunction=1\" froId=4";

    /**
     * The tail that each changed row gains: a moRef to the single EquipmentSupportFunction row,
     * followed by the row's closing brace.
     */
    private static final String REF = ", equipmentSupportFunctionRef=<moRef type=\"EquipmentSupportFunction\" "
            + "ldn=\"ManagedElement=1,Equipment=1,EquipmentSupportFunction=1\" froType=\"117702666\" froId=\"4\"/>}";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * JUnit builds a new test instance for each test method, so each test gets its own Node.
     */
    private final Node node = new Node();

    private String step1(String action, String... lines) throws Exception {
        File file = folder.newFile();
        // Each argument is written as its own line; an argument with embedded newlines, such as
        // ESF, spans several lines of the file.
        Files.write(file.toPath(), Arrays.asList(lines));
        return node.execute("step1 " + action + " " + file);
    }

    private String rows(String type) {
        // For example, rows("EcBus") gives a table EcBus with EcBus=1 froId=1 and EcBus=2 froId=2.
        return "table " + type + "\nrow ldn=\"ManagedElement=1,Equipment=1," + type + "=1\" froId=1\nrow ldn=\"ManagedElement=1,Equipment=1,"
                + type + "=2\" froId=2";
    }

    @Test
    public void oneEquipmentSupportFunctionAndTwoEcBuses() throws Exception {
        assertEquals("EcBus\n  {ldn=ManagedElement=1,Equipment=1,EcBus=1, froId=1" + REF
                + "\n  {ldn=ManagedElement=1,Equipment=1,EcBus=2, froId=2" + REF,
                step1("SetEquipmentSupportFunctionRefOnEcBusesAction", ESF, rows("EcBus")));
    }

    @Test
    public void oneEquipmentSupportFunctionAndTwoExternalNodes() throws Exception {
        assertEquals("ExternalNode\n  {ldn=ManagedElement=1,Equipment=1,ExternalNode=1, froId=1" + REF
                + "\n  {ldn=ManagedElement=1,Equipment=1,ExternalNode=2, froId=2" + REF,
                step1("SetEquipmentSupportFunctionRefOnExternalNodesAction", ESF, rows("ExternalNode")));
    }

    @Test
    public void twoEquipmentSupportFunctionsChangeNothing() throws Exception {
        // A second EquipmentSupportFunction row, with froId=5, leaves the EcBus rows unchanged.
        assertEquals("no table changed", step1("SetEquipmentSupportFunctionRefOnEcBusesAction",
                ESF, "row ldn=\"ManagedElement=1,Equipment=1,EquipmentSupportFunction=2\" froId=5", rows("EcBus")));
    }

    @Test
    public void noEcBusTableChangesNothing() throws Exception {
        // Only an ExternalNode table is given to the EcBus action.
        assertEquals("no table changed", step1("SetEquipmentSupportFunctionRefOnEcBusesAction", ESF, rows("ExternalNode")));
    }

    @Test
    public void equipmentSupportFunctionWithoutFroIdIsRefused() throws Exception {
        assertEquals("CrbsAueException: Failed to find read EquipmentSupportFunction or EcBus tabledata.",
                step1("SetEquipmentSupportFunctionRefOnEcBusesAction",
                        "table EquipmentSupportFunction\nrow ldn=\"ManagedElement=1,Equipment=1,EquipmentSupportFunction=1\"", rows("EcBus")));
    }
}
