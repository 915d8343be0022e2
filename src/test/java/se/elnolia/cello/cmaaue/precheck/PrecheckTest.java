/*
 * Tests the upgrade precheck against OAM links on a single node that is shared by every test. The
 * node gets PlugInUnit 81 and 82 once, each with an IpInterface. Before each test the precheck is
 * loaded. The test then creates links under Ip=1 and runs "trigger precheck", expecting either a
 * true confirmation or the refusal for overlapping subnets. After each test the precheck is
 * unloaded and all links are deleted, so no test sees another test's links.
 */
package se.elnolia.cello.cmaaue.precheck;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import se.elnolia.cello.node.Node;

/**
 * The upgrade precheck of the OAM links' subnets from the start's `trigger` command.
 */
public class PrecheckTest {

    private static final String IP = "ManagedElement=1,IpOam=1,Ip=1";

    /**
     * Both expected replies share this prefix: a refusal is the same confirmation line carrying
     * false and the reason.
     */
    private static final String CONFIRMED = "AUE participator: " + PrecheckAueLoader.class.getName()
            + " confirmed precheck: ";

    private static final String REFUSED = CONFIRMED + "false [Several OAM Links are configured with same or"
            + " overlapping subnets. They must belong to different subnets]";

    private static Node node;

    /**
     * JUnit makes a new test instance for each test method, so each test gets a loader of its own.
     */
    private final PrecheckAueLoader loader = new PrecheckAueLoader();

    @BeforeClass
    public static void startNode() {
        node = new Node("se.elnolia.cello.iptransport.IpTransportMgr");
        node.execute("create ManagedElement=1,Equipment=2");
        for (int n = 81; n <= 82; n++) {
            String piu = "ManagedElement=1,Equipment=2,PlugInUnit=" + n;
            node.execute("create " + piu);
            node.execute("create " + piu + ",ExchangeTerminalIp=1");
            node.execute("create " + piu + ",ExchangeTerminalIp=1,GigaBitEthernet=1");
            node.execute("create " + piu + ",ExchangeTerminalIp=1,GigaBitEthernet=1,IpInterface=1 defaultRouter0=10." + n
                    + ".0.1 networkPrefixLength=" + (n == 81 ? 24 : 16) + " ownIpAddressActive=10." + n
                    + ".0.10 ownIpAddressPassive=10." + n + ".0.11");
        }
        node.execute("create ManagedElement=1,IpOam=1");
        node.execute("create " + IP);
    }

    /** The upgrade engine loads the precheck before each test and unloads it after, with the links made. */
    @Before
    public void load() {
        loader.init();
    }

    @After
    public void unload() {
        loader.terminate();
        // The lines of "list Ip=1" are reversed, so the last listed line is deleted first. The
        // first listed line becomes the last element, which subList leaves out, so it is never
        // deleted.
        List<String> links = Arrays.asList(node.execute("list " + IP).split("\n"));
        Collections.reverse(links);
        for (String link : links.subList(0, links.size() - 1)) {
            node.execute("delete " + link);
        }
    }

    /** Makes IpHostLink=name with the address on the IpInterface of PlugInUnit=n (81: /24, 82: /16). */
    private static void ipHostLink(int name, String address, int n) {
        // Asserting the reply makes the test fail at once if the link was not created, rather than
        // later at the precheck.
        assertEquals("created " + IP + ",IpHostLink=" + name, node.execute("create " + IP + ",IpHostLink=" + name
                + " ipAddress=" + address + " ipInterfaceMoRef=ManagedElement=1,Equipment=2,PlugInUnit=" + n
                + ",ExchangeTerminalIp=1,GigaBitEthernet=1,IpInterface=1"));
    }

    @Test
    public void noOamLinkConfirmsTrue() {
        // With no links under Ip=1 there is nothing to compare, and the precheck confirms true.
        assertEquals(CONFIRMED + "true", node.execute("trigger precheck"));
    }

    @Test
    public void ipHostLinksMustBeInDifferentSubnets() {
        ipHostLink(1, "10.81.0.20", 81);
        ipHostLink(2, "10.82.0.20", 82);
        assertEquals(CONFIRMED + "true", node.execute("trigger precheck"));
        node.execute("set " + IP + ",IpHostLink=2 ipAddress=10.81.0.30");
        assertEquals(REFUSED, node.execute("trigger precheck"));
        // After a refusal, a second trigger in the same test gets no confirmation at all.
        assertEquals("no participator confirmed precheck", node.execute("trigger precheck"));
    }

    @Test
    public void ethernetLinksMustBeInDifferentSubnets() {
        node.execute("create " + IP + ",EthernetLink=1 ipv4Addresses=[{ipAddress=10.3.0.20,prefixLength=24}]");
        node.execute("create " + IP + ",EthernetLink=2 ipv4Addresses=[{ipAddress=10.4.0.20,prefixLength=24}]");
        assertEquals(CONFIRMED + "true", node.execute("trigger precheck"));
        node.execute("set " + IP + ",EthernetLink=2 ipv4Addresses=[{ipAddress=10.3.0.21,prefixLength=24}]");
        assertEquals(REFUSED, node.execute("trigger precheck"));
    }

    @Test
    public void eachEthernetLinkIsChecked() {
        node.execute("create " + IP + ",EthernetLink=1 ipv4Addresses=[{ipAddress=10.3.0.20,prefixLength=24}]");
        node.execute("create " + IP + ",EthernetLink=2 ipv4Addresses=[{ipAddress=10.4.0.20,prefixLength=24}]");
        node.execute("create " + IP + ",EthernetLink=3 ipv4Addresses=[{ipAddress=10.4.0.21,prefixLength=24}]");
        assertEquals(REFUSED, node.execute("trigger precheck"));
    }

    /** The link's /16 subnet holds the IpAtmLink's address, though the IpAtmLink's /24 does not hold the link's. */
    @Test
    public void ipAtmLinkInTheSubnetOfTheOamLinkIsRefused() {
        ipHostLink(1, "10.82.0.20", 82);
        node.execute("create " + IP + ",IpAtmLink=1 ipAddress=10.82.7.1 subnetMask=255.255.255.0");
        assertEquals(REFUSED, node.execute("trigger precheck"));
    }
}
