/*
 * Runs the same command-and-reply checks against one shared IpTransportMgr node for
 * TrafficManagement, TrafficScheduler and its queues, RpsProfile, Ippm with TwampResponder, and
 * IpLicensing. TrafficManagement, Ippm and IpLicensing each allow only one instance under
 * IpSystem. Every test that creates TrafficManagement therefore deletes its schedulers and then
 * TrafficManagement before it ends, so the next test's created(TM) can succeed. The helpers build
 * ExchangeTerminalIp chains and return IpInterface create arguments; tests take the LDN part with
 * split(" ")[0].
 */
package se.elnolia.cello.iptransport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import se.elnolia.cello.node.Node;

/**
 * The MO jobs of traffic management, IP measurement and IP licensing from the start, against
 * the FRO stand-in. The licence states stay "not licensed" (0) whatever feature state is set.
 */
public class TrafficJobsTest {

    private static final String S = "ManagedElement=1,IpSystem=1";
    private static final String TM = S + ",TrafficManagement=1";
    private static final String IPPM = S + ",Ippm=1";

    /**
     * Shared by all tests, so any MO that a test does not delete stays visible to the later tests.
     */
    private static Node node;

    @BeforeClass
    public static void startNode() {
        node = new Node("se.elnolia.cello.iptransport.IpTransportMgr");
    }

    private static String get(String ldn, String attribute) {
        // Returns the text after the first two-space "attribute=" line of the get reply; if the
        // attribute is absent, index 1 throws and the test fails.
        return node.execute("get " + ldn + " " + attribute).split("\n  " + attribute + "=", 2)[1];
    }

    private static void created(String line) {
        // The LDN is the text before the first space, so "X a=1" must produce the reply "created
        // X".
        assertEquals("created " + line.split(" ")[0], node.execute("create " + line));
    }

    /** Makes PlugInUnit=n with an ExchangeTerminalIp and a GigaBitEthernet; @return the GigaBitEthernet */
    private static String gigaBitEthernet(int n) {
        String piu = "ManagedElement=1,Equipment=1,PlugInUnit=" + n;
        // The reply is not checked, because Equipment=1 may already exist from an earlier call.
        node.execute("create ManagedElement=1,Equipment=1");
        created(piu);
        created(piu + ",ExchangeTerminalIp=1");
        created(piu + ",ExchangeTerminalIp=1,GigaBitEthernet=1");
        return piu + ",ExchangeTerminalIp=1,GigaBitEthernet=1";
    }

    /** @return the create arguments of an IpInterface on 10.n.0.0/24 under gigaBitEthernet(n) */
    private static String ipInterface(int n) {
        // Builds the argument string only, but gigaBitEthernet(n) runs at once, so the PlugInUnit
        // chain exists even if the IpInterface create is later refused.
        return gigaBitEthernet(n) + ",IpInterface=1 defaultRouter0=10." + n + ".0.1 networkPrefixLength=24"
                + " ownIpAddressActive=10." + n + ".0.10 ownIpAddressPassive=10." + n + ".0.11";
    }

    @Test
    public void trafficManagementJob() {
        created(TM);
        // The limit of one TrafficManagement under IpSystem is why each test deletes TM when it
        // finishes.
        assertEquals("MaxNumberExceededException: MaxNumberExceeded: TrafficManagement, Max number of this MO is"
                + " exceeded. Max number=1, parent=IpSystem", node.execute("create " + S + ",TrafficManagement=2"));
        assertEquals("set " + TM, node.execute("set " + TM + " featureState=1 userLabel=\"tm\""));
        assertEquals("1", get(TM, "featureState"));
        // The feature state is 1, yet licenseState stays 0.
        assertEquals("0", get(TM, "licenseState"));
        assertTrue(node.execute("restart").contains("recovered " + TM));
        assertEquals("tm", get(TM, "userLabel"));
        assertEquals("1", get(TM, "featureState"));
        // Frees the single TrafficManagement slot for the following tests.
        assertEquals("deleted " + TM, node.execute("delete " + TM));
    }

    @Test
    public void trafficSchedulerJob() {
        String ts = TM + ",TrafficScheduler=1";
        created(TM);
        created(ts);
        created(TM + ",TrafficScheduler=2 egressCir=5 egressCbs=10");
        // wpEndQueue must be greater than wpStartQueue, so the range 5 to 3 is refused.
        assertEquals("IllegalAttributeValueException: IllegalAttributeValue: msg: wpEndQueue should be greater than"
                + " wpStartQueue. , moType: TrafficScheduler",
                node.execute("create " + TM + ",TrafficScheduler=3 wpStartQueue=5 wpEndQueue=3"));
        assertEquals("10", get(TM + ",TrafficScheduler=2", "egressCbs"));
        // The default dscpMap begins by mapping dscp 0 to queue 5.
        assertTrue(get(ts, "dscpMap").startsWith("[{dscp=0,queue=5},"));
        // Six lines: the scheduler itself plus the five TrafficManagementQueue children created
        // with it.
        assertEquals(6, node.execute("list " + ts).split("\n").length);
        assertEquals("set " + ts, node.execute("set " + ts + " wpStartQueue=1 wpEndQueue=3"));
        assertTrue(node.execute("restart").contains("recovered " + ts + ",TrafficManagementQueue=5"));
        assertEquals("3", get(ts, "wpEndQueue"));
        assertEquals("deleted " + TM + ",TrafficScheduler=2", node.execute("delete " + TM + ",TrafficScheduler=2"));
        assertEquals("", node.execute("list " + TM + ",TrafficScheduler=2"));
        // The scheduler is deleted before TrafficManagement, which is the order the cleanup at the
        // end of these tests keeps.
        node.execute("delete " + ts);
        node.execute("delete " + TM);
    }

    @Test
    public void trafficManagementQueueJob() {
        String ts = TM + ",TrafficScheduler=3";
        String queue = ts + ",TrafficManagementQueue=1";
        created(TM);
        created(ts);
        // Queues come only from scheduler creation; a sixth queue cannot be created by command.
        assertEquals("MoCanNotBeCreatedException: TrafficManagementQueue",
                node.execute("create " + ts + ",TrafficManagementQueue=6"));
        // 5000000000 is larger than the 32-bit int maximum of 2147483647, so the next check shows
        // the counter holds a wider value.
        node.execute("fro " + queue + " pmQueueOutOctets=5000000000 pmQueueDroppedPackets=7 queueOccupancyPercentage=10");
        assertEquals("5000000000", get(queue, "pmQueueOutOctets"));
        assertEquals("7", get(queue, "pmQueueDroppedPackets"));
        assertEquals("10", get(queue, "queueOccupancyPercentage"));
        assertEquals("set " + queue, node.execute("set " + queue
                + " redProperties={redMinThreshold=20,redMaxThreshold=40,redAveragingWeightFactor=4}"));
        // A minimum threshold above the maximum is refused, and the earlier value 20/40/4 stays in
        // force.
        assertEquals("IllegalParameterValueException: redMinThreshold cannot be greater than redMaxThreshold",
                node.execute("set " + queue + " redProperties={redMinThreshold=50,redMaxThreshold=40}"));
        // A queue cannot be deleted on its own.
        assertEquals("UndeletableMoException: " + queue, node.execute("delete " + queue));
        assertTrue(node.execute("restart").contains("recovered " + queue));
        assertEquals("{redMinThreshold=20,redMaxThreshold=40,redAveragingWeightFactor=4}", get(queue, "redProperties"));
        // The default queueLength of an untouched queue is 1024000.
        assertEquals("1024000", get(ts + ",TrafficManagementQueue=2", "queueLength"));
        node.execute("delete " + ts);
        node.execute("delete " + TM);
    }

    @Test
    public void weightedPriorityGroupKeepsItsWeightsWithin100() {
        String ts = TM + ",TrafficScheduler=4";
        created(TM);
        // Queues 1 to 3 form the weighted priority group.
        created(ts + " wpStartQueue=1 wpEndQueue=3");
        assertEquals("set " + ts + ",TrafficManagementQueue=1", node.execute("set " + ts
                + ",TrafficManagementQueue=1 queueWeight=50"));
        // 50 on queue 1 plus 60 on queue 2 makes 110, which exceeds 100.
        assertEquals("ValueOutOfRangeException: The sum of queueWeight for all queues belonging to the Weighted"
                + " Priority Scheduling group can not exceed 100 , TrafficManagementQueue",
                node.execute("set " + ts + ",TrafficManagementQueue=2 queueWeight=60"));
        // Queue 4 is outside the group, so its weight of 60 is accepted.
        assertEquals("set " + ts + ",TrafficManagementQueue=4", node.execute("set " + ts
                + ",TrafficManagementQueue=4 queueWeight=60"));
        // Widening the group to queue 4 would give 50 + 60 = 110, so the scheduler refuses the
        // change.
        assertEquals("ValueOutOfRangeException: The sum of queueWeight for all queues belonging to the Weighted"
                + " Priority Scheduling group can not exceed 100 , TrafficScheduler",
                node.execute("set " + ts + " wpEndQueue=4"));
        node.execute("delete " + ts);
        node.execute("delete " + TM);
    }

    @Test
    public void egressCirLowOnlyOnALoneScheduler() {
        String ts = TM + ",TrafficScheduler=5";
        created(TM);
        created(ts + " egressCirLow=5");
        // egressCir cannot be set while egressCirLow is non-zero.
        assertEquals("OperationNotAllowedException: OperationNotAllowed: msg: egressCir cannot be set since"
                + " egressCirLow is not zero, moType: TrafficScheduler", node.execute("set " + ts + " egressCir=3"));
        // Scheduler 5 already uses egressCirLow, so a second scheduler with it is refused; only
        // the start of the message is pinned.
        assertTrue(node.execute("create " + TM + ",TrafficScheduler=6 egressCirLow=5")
                .startsWith("MaxNumberExceededException: MaxNumberExceeded: TrafficScheduler, Since there exists"));
        node.execute("delete " + ts);
        node.execute("delete " + TM);
    }

    @Test
    public void schedulerServesInterfacesOfOneGigaBitEthernet() {
        String ts = TM + ",TrafficScheduler=7";
        created(TM);
        created(ts);
        String ipInterface = ipInterface(93);
        created(ipInterface + " trafficSchedulerRef=" + ts);
        // The interface built from ipInterface(94) is on a different GigaBitEthernet than the one
        // on 93, so the scheduler refuses a reference from it.
        assertEquals("ConfigurationMismatchException: ConfigurationMismatch: msg: New IpInterface reference to this"
                + " MO must use the same GigabitEthernet MO as the other present in the list are using, moType:"
                + " TrafficScheduler", node.execute("create " + ipInterface(94) + " trafficSchedulerRef=" + ts));
        // The scheduler is reserved by the interface on 93 and cannot be deleted while that
        // interface exists.
        assertEquals("MoReservedNotDeletableException: MoReservedNotDeletable: mo: " + ts, node.execute("delete " + ts));
        // Deleting the interface, by the LDN part of its create string, releases the scheduler.
        assertEquals("deleted " + ipInterface.split(" ")[0], node.execute("delete " + ipInterface.split(" ")[0]));
        assertEquals("deleted " + ts, node.execute("delete " + ts));
        node.execute("delete " + TM);
    }

    @Test
    public void rpsProfileJob() {
        String rps = S + ",RpsProfile=1";
        created(rps);
        created(S + ",RpsProfile=2 defaultRouterPingInterval=10 maxWaitForPingReply=5 userLabel=\"two\"");
        // defaultRouterPingInterval must be at least maxWaitForPingReply, and 4 is less than 5.
        assertEquals("IllegalAttributeValueException: IllegalAttributeValue: msg: defaultRouterPingInterval:4 must be"
                + " greater than or equal to maxWaitForPingReply:5, moType: RpsProfile",
                node.execute("create " + S + ",RpsProfile=3 defaultRouterPingInterval=4 maxWaitForPingReply=5"));
        // The default switchBackTimer is 180.
        assertEquals("180", get(rps, "switchBackTimer"));
        assertEquals("set " + rps, node.execute("set " + rps + " switchBackTimer=60"));
        // A defaultRouterPingInterval of 2 is refused as out of range.
        assertTrue(node.execute("set " + rps + " defaultRouterPingInterval=2").startsWith("ValueOutOfRangeException"));
        assertTrue(node.execute("restart").contains("recovered " + rps));
        assertEquals("60", get(rps, "switchBackTimer"));
        assertEquals("5", get(S + ",RpsProfile=2", "maxWaitForPingReply"));
        assertEquals("deleted " + S + ",RpsProfile=2", node.execute("delete " + S + ",RpsProfile=2"));
        node.execute("delete " + rps);
    }

    @Test
    public void ippmJob() {
        created(IPPM + " responderFeatureState=1");
        // A value set through responderFeatureState reads back through featureStateTwampResponder.
        assertEquals("1", get(IPPM, "featureStateTwampResponder"));
        assertEquals("0", get(IPPM, "responderLicenseState"));
        assertEquals("MaxNumberExceededException: MaxNumberExceeded: Ippm, Max number of this MO is exceeded. Max"
                + " number=1, parent=IpSystem", node.execute("create " + S + ",Ippm=2"));
        // Setting both attributes in one command is refused; setting only one is accepted on the
        // next line.
        assertEquals("WrongAttributeTypeException: Either one of the attributes responderFeatureState,"
                + "featureStateTwampResponder should be used,not both, Ippm",
                node.execute("set " + IPPM + " responderFeatureState=0 featureStateTwampResponder=0"));
        assertEquals("set " + IPPM, node.execute("set " + IPPM + " responderFeatureState=0 userLabel=\"pm\""));
        assertTrue(node.execute("restart").contains("recovered " + IPPM));
        assertEquals("0", get(IPPM, "responderFeatureState"));
        assertEquals("pm", get(IPPM, "userLabel"));
        assertEquals("deleted " + IPPM, node.execute("delete " + IPPM));
    }

    @Test
    public void twampResponderJob() {
        String ipInterface = ipInterface(91);
        String host = S + ",IpAccessHostEt=91";
        String twamp = IPPM + ",TwampResponder=1";
        created(ipInterface);
        created(host + " ipAddress=10.91.0.20 ipInterfaceMoRef=" + ipInterface.split(" ")[0]);
        created(IPPM);
        // Two responders can share one host when they use different UDP ports.
        created(twamp + " udpPort=862 ipAccessHostEtRef=" + host);
        created(IPPM + ",TwampResponder=2 udpPort=863 ipAccessHostEtRef=" + host);
        // udpPort is mandatory at create.
        assertEquals("AttrMissingAtCreateException: udpPort, TwampResponder",
                node.execute("create " + IPPM + ",TwampResponder=3 ipAccessHostEtRef=" + host));
        node.execute("fro " + twamp + " operationalState=1 pmTestInReceives=12");
        assertEquals("1", get(twamp, "operationalState"));
        assertEquals("12", get(twamp, "pmTestInReceives"));
        assertEquals("set " + twamp, node.execute("set " + twamp + " administrativeState=1"));
        assertTrue(node.execute("restart").contains("recovered " + twamp));
        assertEquals("1", get(twamp, "administrativeState"));
        assertEquals(host, get(twamp, "ipAccessHostEtRef"));
        assertEquals("deleted " + IPPM + ",TwampResponder=2", node.execute("delete " + IPPM + ",TwampResponder=2"));
        // After TwampResponder=2 is deleted, only TwampResponder=1 remains in the host's
        // reservedBy.
        assertEquals("[" + twamp + "]", get(host, "reservedBy"));
        // The responder is deleted before Ippm, so the single Ippm slot is free again afterwards.
        node.execute("delete " + twamp);
        node.execute("delete " + IPPM);
    }

    @Test
    public void ipLicensingJob() {
        String licensing = S + ",IpLicensing=1";
        created(licensing + " featureStateIpFlowMonitoring=1");
        assertEquals("MaxNumberExceededException: MaxNumberExceeded: IpLicensing, Max number of this MO is exceeded."
                + " Max number=1, parent=IpSystem", node.execute("create " + S + ",IpLicensing=2"));
        assertEquals("set " + licensing, node.execute("set " + licensing + " featureStateEthernetOamService=1"));
        // Feature states accept 0 and 1; the value 2 is out of range, so the stored 1 is kept.
        assertEquals("ValueOutOfRangeException: featureStateIpFlowMonitoring, IpLicensing",
                node.execute("set " + licensing + " featureStateIpFlowMonitoring=2"));
        assertTrue(node.execute("restart").contains("recovered " + licensing));
        assertEquals("1", get(licensing, "featureStateIpFlowMonitoring"));
        assertEquals("0", get(licensing, "licenseStateIpFlowMonitoring"));
        assertEquals("1", get(licensing, "featureStateEthernetOamService"));
        assertEquals("0", get(licensing, "licenseStateEthernetOamService"));
        assertEquals("deleted " + licensing, node.execute("delete " + licensing));
    }
}
