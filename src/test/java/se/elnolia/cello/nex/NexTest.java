/*
 * These tests drive the example element manager client through scripted commands and answers, and
 * check what it prints. Before each test, a node web root is built in a temporary folder. It holds
 * both view lists and three view jars, and user.home is pointed at a temporary home, so the
 * imported-views list and the jar cache are written there. Each run builds a fresh client, so a
 * test that calls run twice shares state only through those files. After each test, user.home is
 * restored.
 */
package se.elnolia.cello.nex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import se.elnolia.cello.mimparser.MimModel;
import se.elnolia.cello.nex.example.NexExample;
import se.elnolia.cello.nex.viewservices.utils.MoClassResolver;

/**
 * The element manager client's configuration and views, through the example host: a node web server with a view
 * list and three view jars (one without a manifest) made in a temporary folder, the MO tree of motree.txt.
 */
public class NexTest {

    /**
     * A relative path, so it is resolved against the working directory and the tests must run from
     * the project root.
     */
    private static final File RESOURCES = new File("src/test/resources/nex");

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Holds the real user.home so restoreHome can put it back; without that, later tests in the
     * same JVM would write into a deleted temporary folder.
     */
    private String userHome;
    /**
     * The parent of the Ericsson folder: ImportedViews.dat lands in home/Ericsson and the jar
     * cache in home/launchercache.
     */
    private File home;

    @Before
    public void makeNode() throws IOException {
        userHome = System.getProperty("user.home");
        // newFolder creates the nested path home/Ericsson, and getParentFile steps back up to
        // home.
        home = tmp.newFolder("home", "Ericsson").getParentFile();
        System.setProperty("user.home", home.getPath());
        File emas = tmp.newFolder("www", "cello", "emas");
        // Both list formats go into www/cello/emas below the web root that run hands to the
        // client.
        for (String list : new String[] { "viewlist.xml", "viewlist.txt" }) {
            Files.copy(new File(RESOURCES, list).toPath(), new File(emas, list).toPath());
        }
        File views = tmp.newFolder("www", "views");
        // The two jars written with a manifest are loaded; broken.jar, written without one, is
        // expected to be reported as "no manifest" and kept out of the cache.
        jar(new File(views, "app_views.jar"), true, "IP_Overview.xml", "Routing.xml");
        jar(new File(views, "cpp_views.jar"), true, "CPP_Equipment.xml");
        jar(new File(views, "broken.jar"), false, "Broken.xml");
    }

    @After
    public void restoreHome() {
        System.setProperty("user.home", userHome);
    }

    /**
     * Writes a jar whose entries are the named view files from RESOURCES, each stored under its
     * own name; the manifest is attached only when withManifest is true.
     */
    private static void jar(File jar, boolean withManifest, String... views) throws IOException {
        Manifest manifest = new Manifest();
        manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
        // The resources close in reverse order, so the jar stream is finished before the file
        // stream under it closes.
        try (FileOutputStream file = new FileOutputStream(jar);
                JarOutputStream out = withManifest ? new JarOutputStream(file, manifest) : new JarOutputStream(file)) {
            for (String view : views) {
                out.putNextEntry(new JarEntry(view));
                Files.copy(new File(RESOURCES, view).toPath(), out);
            }
        }
    }

    /** Runs the example on the commands and answers, and returns what it printed. */
    private String run(String... lines) throws Exception {
        // The lines are joined with newlines, so each argument is read as one command or one
        // answer to a question, in the given order.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new NexExample(new File(RESOURCES, "nex.cfg"), new File(tmp.getRoot(), "www"), new File(RESOURCES,
                "motree.txt"), new BufferedReader(new StringReader(String.join("\n", lines))), new PrintStream(out,
                true)).run();
        return out.toString();
    }

    /**
     * Reads the persisted imported-views list, one view path per line.
     */
    private List<String> importedViews() throws IOException {
        return Files.readAllLines(new File(home, "Ericsson/ImportedViews.dat").toPath());
    }

    @Test
    public void readsTitleToolsAndStateMoParameters() throws Exception {
        String out = run("config");
        assertTrue(out, out.contains("title: Transport Element Manager (manager Transport Element Manager)\n"
                + "tool: Alarm List alarmlist.cfg\n" // Performance has no configuration file: left out
                + "alarm tool: Acknowledge ack.cfg\n"
                + "state: IpAccessHostEt when operationalState==0 icon disabled.gif in icons.jar \"Disabled host\"\n"));
    }

    @Test
    public void listsViewsHidingCppViewsAndDropsJarWithoutManifest() throws Exception {
        // Splitting on the echoed "> set" command separates the listing made before CPP views are
        // made visible (out[0]) from the one made after (out[1]).
        String[] out = run("views", "set CPP_VIEWS_VISIBLE true", "views").split("> set");
        assertTrue(out[0], out[0].contains("no manifest") && out[0].contains("view: \"IP Overview\"\nview: \"Routing\"\n"));
        assertFalse(out[0], out[0].contains("CPP Equipment"));
        assertTrue(out[1], out[1].contains("view: \"CPP Equipment\"\nview: \"IP Overview\""));
        // The cache in the redirected home must hold the loaded CPP jar but no copy of the broken
        // jar under either name.
        List<String> cache = Arrays.asList(new File(home, "launchercache").list());
        assertTrue(cache.toString(), cache.contains("cpp_views.jar") && !cache.contains("broken.jar")
                && !cache.contains("CXC222_R1A_broken.jar"));
    }

    @Test
    public void buildsPredefinedModelWithIncludedView() throws Exception {
        String out = run("model \"IP Overview\"");
        assertTrue(out, out.contains("model of IP Overview: IP hosts and their routing, expand level 3, table "
                + "[userLabel, operationalState]\n"
                + "  filter IpAccessHostEt [userLabel!=spare] scope -1\n"
                + "  task 0 restart: restart {}\n"
                + "  task 1 Show host: hostinfo {}\n"
                + "  task 2 Properties: MOPROPERTIES {mo=selected}\n"
                + "  4 MoFolder \"Interfaces\" (IP interfaces of the host)\n"
                + "    1 children class IpInterface\n"
                + "  3 reference class IpSystem via ipSystemRef\n"
                + "    child attribute null, parent attribute ipSystemRef, class null\n"
                + "  6 MO class IpRoutingTable\n"
                + "    filter IpRoutingTable [] scope -1\n"
                + "    1 children class StaticRoute\n"));
    }

    @Test
    public void toolArgumentWithoutValueIsLeftOut() throws Exception {
        File view = tmp.newFile("Args.xml");
        // The first argument has an argKey but no argValue, so only x=y is expected in the task's
        // arguments.
        Files.write(view.toPath(), ("<view><MO><filter MoClass=\"IpAccessHostEt\"/><task><tool displayName=\"Properties\""
                + " emTool=\"MOPROPERTIES\"><argument argKey=\"mo\"/><argument argKey=\"x\" argValue=\"y\"/></tool></task>"
                + "</MO></view>").getBytes("UTF-8"));
        // An imported view is addressed by its file name without .xml followed by two spaces, the
        // same form the MyHosts test uses.
        String out = run("import " + view.getPath(), "model \"Args  \"");
        assertTrue(out, out.contains("  task 2 Properties: MOPROPERTIES {x=y}\n"));
    }

    @Test
    public void startingViewAsksForTopMoAmongSeveral() throws Exception {
        // "2" answers the question about which top MO to use, picking the second listed host; it
        // shows in the output echoed as "< 2".
        String out = run("start \"IP Overview\"", "2");
        assertTrue(out, out.contains("  1 ManagedElement=1,IpSystem=1,IpAccessHostEt=1\n"
                + "  2 ManagedElement=1,IpSystem=1,IpAccessHostEt=2\n< 2\n"
                + "VIEW \"IP Overview\", top MO ManagedElement=1,IpSystem=1,IpAccessHostEt=2, back\n"));
    }

    @Test
    public void importingAndRemovingViewUpdatesImportedViews() throws Exception {
        String path = new File(RESOURCES, "MyHosts.xml").getPath();
        String out = run("import " + path, "start \"MyHosts  \" ManagedElement=1,IpSystem=1,IpAccessHostEt=1");
        // the LDN given fits the view's single unfiltered top class: no question
        assertTrue(out, out.contains("view: \"MyHosts  \"\n")
                && out.contains("VIEW \"MyHosts  \", top MO ManagedElement=1,IpSystem=1,IpAccessHostEt=1"));
        assertEquals(Collections.singletonList(path), importedViews());
        // A new client reads the same ImportedViews.dat, so the import from the first run is
        // listed here; removing the view must also empty the file.
        out = run("views", "remove \"MyHosts  \"");
        assertFalse(out, out.split("> remove")[1].contains("view: \"MyHosts"));
        assertEquals(Collections.emptyList(), importedViews());
    }

    @Test
    public void deletesMosByLdnWithTheirChildren() throws Exception {
        // The LDNs are separated by semicolons. "Delete" answers the confirmation, which lists
        // children such as StaticRoute=1. "mos" then prints the MOs that remain.
        String out = run("delete ManagedElement=1,IpSystem=1,IpAccessHostEt=3;ManagedElement=1,IpSystem=1,IpRoutingTable=1",
                "Delete", "mos");
        assertTrue(out, out.contains("    ManagedElement=1,IpSystem=1,IpRoutingTable=1,StaticRoute=1\n"));
        String mos = out.split("> mos")[1];
        assertTrue(mos, mos.contains("IpAccessHostEt=2") && !mos.contains("IpAccessHostEt=3")
                && !mos.contains("IpRoutingTable"));
    }

    @Test
    public void deletingMissingMoIsRefusedWithoutQuestion() throws Exception {
        // IpSystem=1 exists but Nothing=1 does not, and the whole request is refused before any
        // confirmation question is asked.
        String out = run("delete ManagedElement=1,IpSystem=1;ManagedElement=1,Nothing=1");
        assertTrue(out, out.contains("It is not possible to delete the MO : ManagedElement=1,Nothing=1"));
        assertFalse(out, out.contains("QUESTION"));
    }

    @Test
    public void viewWithoutChosenTopMoIsNotOpened() throws Exception {
        // An empty answer chooses no top MO, so the requested view is not opened; the output shows
        // the Containment view at ManagedElement=1 and started: false.
        String out = run("start \"IP Overview\"", "");
        assertTrue(out, out.contains("VIEW \"Containment (MOM based)\", top MO ManagedElement=1\nstarted: false"));
    }

    @Test
    public void invalidViewOpensOnlyWithValidationTurnedOff() throws Exception {
        // "Yes" answers the validation error question, after which the invalid view opens at its
        // routing table.
        String out = run("import " + new File(RESOURCES, "Invalid.xml").getPath(), "start \"Invalid  \"", "Yes");
        assertTrue(out, out.contains("QUESTION: Validation Error") && out.contains("'deep'")
                && out.contains("VIEW \"Invalid  \", top MO ManagedElement=1,IpSystem=1,IpRoutingTable=1"));
    }

    @Test
    public void moClassesFromLdnsAndRegularExpressions() {
        // The class is the type of the last RDN, so ManagedElement=1,IpAccessHostEt=2 gives
        // IpAccessHostEt; a name with no '=' gives the empty string.
        assertEquals("IpAccessHostEt", MoClassResolver.resolveMoClassFromLdn("ManagedElement=1,IpAccessHostEt=2"));
        assertEquals("", MoClassResolver.resolveMoClassFromLdn("ManagedElement"));
        assertTrue(MoClassResolver.isRegExp("Ip.*"));
        assertFalse(MoClassResolver.isRegExp("IpSystem"));
        // A TreeMap keeps the classes in alphabetical key order, which matches the expected order:
        // IpAccessHostEt before IpSystem, and Equipment does not match Ip.*.
        Map<String, List<String>> classes = new TreeMap<String, List<String>>();
        for (String name : new String[] { "IpSystem", "IpAccessHostEt", "Equipment" }) {
            classes.put(name, Collections.<String> emptyList());
        }
        assertEquals(Arrays.asList("IpAccessHostEt", "IpSystem"),
                MoClassResolver.resolveMoClass(new MimModel(classes), "Ip.*"));
    }
}
