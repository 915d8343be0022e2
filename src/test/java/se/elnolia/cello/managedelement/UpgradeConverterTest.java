/*
 * Runs the three converter mopplets through a fresh node's upgrade command on a temporary file of
 * package, data and mo lines, and compares the reply text. A reply lists each conversion step from
 * the starting revision to the package's target, the MO changes inside each step, and then the
 * converted mo lines. The ManagedElement tests cover a full run from R0, a run that starts from a
 * MaRevision line, a second run on converted data and an existing TimeSetting; Security and
 * ExtEthSwitch have one run each. JUnit builds a new instance for each test, so each test has its
 * own Node and folder.
 */
package se.elnolia.cello.managedelement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.stream.Collectors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import se.elnolia.cello.node.Node;

/**
 * The three converter mopplets, run by the start's `upgrade MOPPLET FILE` command.
 */
public class UpgradeConverterTest {

    /**
     * Simple class name; upgrade adds the Java package.
     */
    private static final String ME = "ManagedElementAueMopplet";

    /**
     * The package line gives the product number and the target revision, "CPP14 NTP", which is the
     * last step the ManagedElement runs reach.
     */
    private static final String ME_PACKAGE = "package CXC1723333 \"CPP14 NTP\"";

    private static final String NTP = "data NTP1 \"10.1.1.1\"\ndata NTP2 \"0.0.0.0\"\ndata NTP3 \"10.1.1.3\"";

    private static final String TS = "mo ManagedElement=1,SystemFunctions=1,TimeSetting=1";

    /**
     * ManagedElement as the conversion leaves it: revision 6100 with the mim attributes renamed
     * and an empty healthCheckSchedule, and ManagedElementData at 7000 without syncModeOperation.
     */
    private static final String ME_CONVERTED = "mo ManagedElement=1 6100 userLabel*=\"RBS 1\" mimName=\"M\" mimVersion=\"V\" mimRelease=\"14\" healthCheckSchedule=[]\n"
            + "mo ManagedElement=1,ManagedElementData=1 7000 docLibUserDefined*=\"\" docLibSystemSettable=\"\"";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Node node = new Node();

    /**
     * Writes each argument as one line of a new temporary file, picks the Java package from the
     * mopplet name's prefix (Security, Ext, otherwise managedelement) and returns the node's whole
     * reply.
     */
    private String upgrade(String mopplet, String... lines) throws Exception {
        File file = folder.newFile();
        Files.write(file.toPath(), Arrays.asList(lines));
        String pkg = mopplet.startsWith("Security") ? "security" : mopplet.startsWith("Ext") ? "extethswitch" : "managedelement";
        return node.execute("upgrade se.elnolia.cello." + pkg + "." + mopplet + " " + file);
    }

    @Test
    public void managedElementFromR0RunsEveryStep() throws Exception {
        // With no MaRevision line the run starts at R0, so all six steps run in order; a step
        // lists only the MOs it touches, each with its old and new revision, e.g. ManagedElement
        // goes 6000 -> 6010 -> 6100 over two steps.
        assertEquals("step R0 -> R1A\n"
                + "  ManagedElement=1 6000 -> 6000, Updating ManagedElement Mo revision 6000\n"
                + "step R1A -> R2A\n"
                + "  ManagedElement=1,ManagedElementData=1 6000 -> 6100, added docLibUserDefined, added docLibSystemSettable\n"
                + "step R2A -> CPP6.0 LSV32\n"
                + "  ManagedElement=1 6000 -> 6010, renamed ModelType to mimName, renamed ModelVersion to mimVersion, renamed ModelRelease to mimRelease\n"
                + "step CPP6.0 LSV32 -> CPP6.1.0.14\n"
                + "  ManagedElement=1 6010 -> 6100, added healthCheckSchedule\n"
                + "step CPP6.1.0.14 -> CPP7.0 LSV32\n"
                + "  ManagedElement=1,ManagedElementData=1 6100 -> 7000, removed syncModeOperation\n"
                + "step CPP7.0 LSV32 -> CPP14 NTP\n"
                + "  ManagedElement=1,SystemFunctions=1,TimeSetting=1 created at revision 9000\n"
                + "  ManagedElement=1,SystemFunctions=1,TimeSetting=1,NtpServer=1 created at revision 14000\n"
                + "  ManagedElement=1,SystemFunctions=1,TimeSetting=1,NtpServer=3 created at revision 14000\n"
                + ME_CONVERTED + "\n"
                + TS + " 9000 userLabel*=\"TimeSetting\"\n"
                + TS + ",NtpServer=1 14000 froId=0 userLabel*=\"NTP1\"\n"
                + TS + ",NtpServer=3 14000 froId=2 userLabel*=\"NTP3\"",
                upgrade(ME, ME_PACKAGE, NTP,
                        "mo ManagedElement=1 6000 userLabel*=\"RBS 1\" ModelType=\"M\" ModelVersion=\"V\" ModelRelease=\"14\"",
                        "mo ManagedElement=1,ManagedElementData=1 6000 syncModeOperation=1"));
    }

    @Test
    public void managedElementFromCpp70Lsv131RunsOnlyTheLaterSteps() throws Exception {
        // The MaRevision line for CXC1723333 sets the start to CPP7.0 LSV13.1, so only the three
        // later steps run; the input already has the attributes those steps expect.
        String output = upgrade(ME, ME_PACKAGE, NTP, "mo MaRevision=CXC1723333 0 revision=\"CPP7.0 LSV13.1\"",
                "mo ManagedElement=1 6010 userLabel*=\"RBS 1\" mimName=\"M\" mimVersion=\"V\" mimRelease=\"14\"",
                "mo ManagedElement=1,ManagedElementData=1 6100 syncModeOperation=1 docLibUserDefined*=\"\" docLibSystemSettable=\"\"");
        // Keeps only the step header lines, joined with ", ", so the per-MO lines don't affect
        // this check.
        assertEquals("step CPP7.0 LSV13.1 -> CPP7.0 LSV26.13, step CPP7.0 LSV26.13 -> CPP7.0 LSV32, step CPP7.0 LSV32 -> CPP14 NTP",
                Arrays.stream(output.split("\n")).filter(l -> l.startsWith("step")).collect(Collectors.joining(", ")));
        assertTrue(output, output.contains(ME_CONVERTED));
    }

    @Test
    public void secondRunOnConvertedDataChangesNothing() throws Exception {
        // Data as a full run leaves it, with TimeSetting and NtpServer=1 but not NtpServer=3.
        String converted = ME_CONVERTED + "\n" + TS + " 9000 userLabel*=\"TimeSetting\"\n" + TS + ",NtpServer=1 14000 froId=0 userLabel*=\"NTP1\"";
        String output = upgrade(ME, ME_PACKAGE, NTP, converted);
        // The reply must be six lines longer than the input and must end with the input unchanged.
        assertEquals(6, output.split("\n").length - converted.split("\n").length);
        assertTrue(output, output.endsWith("\n" + converted));
    }

    @Test
    public void existingTimeSettingGetsOnlyTheNtpServers() throws Exception {
        // Starting at CPP7.0 LSV32, only the last step runs; the existing TimeSetting keeps its
        // own userLabel and gains just the two NtpServer children.
        String output = upgrade(ME, ME_PACKAGE, NTP, "mo MaRevision=CXC1723333 0 revision=\"CPP7.0 LSV32\"",
                TS + " 9000 userLabel=\"mine\"");
        assertTrue(output, output.endsWith(TS + " 9000 userLabel=\"mine\"\n" + TS + ",NtpServer=1 14000 froId=0 userLabel*=\"NTP1\"\n"
                + TS + ",NtpServer=3 14000 froId=2 userLabel*=\"NTP3\""));
    }

    @Test
    public void securityR0ToR1A() throws Exception {
        // Security's single step R0 -> R1A leaves the MO at revision 5100 but still reports it.
        assertEquals("step R0 -> R1A\n"
                + "  ManagedElement=1,SystemFunctions=1,Security=1 5100 -> 5100, Updating Security Mo revision 5100\n"
                + "mo ManagedElement=1,SystemFunctions=1,Security=1 5100 userLabel=\"sec\"",
                upgrade("SecurityAueMopplet", "package CXC1721212 R1A", "mo ManagedElement=1,SystemFunctions=1,Security=1 5100 userLabel=\"sec\""));
    }

    @Test
    public void extEthSwitchR0ToC13Lsv105() throws Exception {
        String sw = "ManagedElement=1,Equipment=1,EthernetSwitch=1,";
        // The first step touches none of the three MOs, so it has no MO line; each later step
        // raises one MO's revision and adds or flags one attribute, e.g. EthernetSwitchPort goes
        // 6001 -> 8000 -> 8001.
        assertEquals("step R0 -> CPP7.0 LSV16\n"
                + "step CPP7.0 LSV16 -> CPP8.0 LSV42\n"
                + "  " + sw + "EthernetSwitchPort=1 6001 -> 8000, added lagRef\n"
                + "step CPP8.0 LSV42 -> CPP8.0 LSV49\n"
                + "  " + sw + "EthernetSwitchPort=1 8000 -> 8001, lagRef notification true\n"
                + "step CPP8.0 LSV49 -> CPP8.0 LSV57\n"
                + "  " + sw + "EthernetSwitchModulePort=1 7000 -> 8000, added lagRef\n"
                + "step CPP8.0 LSV57 -> C13 LSV105\n"
                + "  " + sw + "Lag=1 8000 -> 13000, added ethernetPortRef\n"
                + "mo " + sw + "EthernetSwitchPort=1 8001 lagRef*=null\n"
                + "mo " + sw + "EthernetSwitchModulePort=1 8000 lagRef*=null\n"
                + "mo " + sw + "Lag=1 13000 ethernetPortRef*=[]",
                upgrade("ExtEthSwitchAueMopplet", "package CXC1725907 \"C13 LSV105\"", "mo " + sw + "EthernetSwitchPort=1 6001",
                        "mo " + sw + "EthernetSwitchModulePort=1 7000", "mo " + sw + "Lag=1 8000"));
    }
}
