/*
 * Tests how FRO indications reach MOs on a single node that is shared by every test. The whole
 * standard output is copied into OUT, so alarm, event and AVC lines can be awaited. Each test
 * builds its MOs with node.execute, using its own number (141, 142, 143 or 145) so that MOs from
 * other tests do not collide. It then sends indications with "indicate" or as signals, and waits
 * for the expected line through expect and await. OUT is cleared before each awaited action.
 * withoutRetryWaits cuts short the session retries of a stopped service, and froStart waits until
 * a restarted service answers again.
 */
package se.elnolia.cello.indications.fropxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Stream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import se.elnolia.cello.iptransport.ipac_dnsclient_mi;
import se.elnolia.cello.maofro.proxy.MaoFroGenericMomDefinedFaultInd;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.node.Node;
import se.elnolia.cello.support.sigutil.PortManager;
import se.elnolia.cello.support.sigutil.SignalHelper;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.TransactionServiceImpl;

/**
 * The FRO indication jobs from the start: the FRO stand-in's indications reach the MOs
 * through MaoFroIndicationProxy and MaoFroIndicationHandlerImpl; alarm, event and AVC lines are read
 * from standard output.
 */
public class IndicationJobsTest {

    private static final String S = "ManagedElement=1,IpSystem=1";

    /**
     * StringBuffer is synchronized, so bytes appended by whatever thread prints a line and the
     * searches in await don't interleave within one call.
     */
    private static final StringBuffer OUT = new StringBuffer();

    private static PrintStream stdout;

    private static Node node;

    @BeforeClass
    public static void startNode() {
        stdout = System.out;
        // Each byte goes both to the real output and into OUT, so the test log keeps everything it
        // would show anyway.
        System.setOut(new PrintStream(new OutputStream() {
            public void write(int b) {
                stdout.write(b);
                OUT.append((char) b);
            }
        }, true));
        // The node is created after the redirect so that every line it prints is captured.
        node = new Node("se.elnolia.cello.iptransport.IpTransportMgr");
    }

    @AfterClass
    public static void restoreOut() {
        System.setOut(stdout);
    }

    private static String gigaBitEthernet(int n) {
        return "ManagedElement=1,Equipment=1,PlugInUnit=" + n + ",ExchangeTerminalIp=1,GigaBitEthernet=1";
    }

    /** Makes PlugInUnit=n, its GigaBitEthernet, an IpInterface on 10.n.0.0/24 and IpAccessHostEt=n on it. */
    private static String host(int n) {
        String gigaBitEthernet = gigaBitEthernet(n);
        // The replies of these creates are not checked, so a second call that meets an existing
        // Equipment=1 does not fail the test; only the host's create is asserted.
        node.execute("create ManagedElement=1,Equipment=1");
        node.execute("create ManagedElement=1,Equipment=1,PlugInUnit=" + n);
        node.execute("create ManagedElement=1,Equipment=1,PlugInUnit=" + n + ",ExchangeTerminalIp=1");
        node.execute("create " + gigaBitEthernet);
        node.execute("create " + gigaBitEthernet + ",IpInterface=1 defaultRouter0=10." + n + ".0.1 networkPrefixLength=24"
                + " ownIpAddressActive=10." + n + ".0.10 ownIpAddressPassive=10." + n + ".0.11");
        String host = S + ",IpAccessHostEt=" + n;
        assertEquals("created " + host, node.execute("create " + host + " ipAddress=10." + n + ".0.20 ipInterfaceMoRef="
                + gigaBitEthernet + ",IpInterface=1"));
        return host;
    }

    private static String dnsClient(int n) {
        String dns = S + ",DnsClient=" + n;
        // For n=141 the client gets the DNS server 10.0.0.141.
        assertEquals("created " + dns, node.execute("create " + dns + " dnsServerIpv4Address=[\"10.0.0." + n + "\"]"));
        return dns;
    }

    /** Runs the command and waits for the line on standard output. */
    private static void expect(String command, String line) throws InterruptedException {
        // Clearing OUT first stops a line printed by an earlier command from satisfying this wait.
        OUT.setLength(0);
        String output = node.execute(command);
        assertTrue(command + " -> " + output + "; no line: " + line, await(line));
    }

    /** @return whether the line came on standard output within 5 s */
    private static boolean await(String line) throws InterruptedException {
        // The loop makes at most 100 checks 50 ms apart, about 5 s in all. Appending the line
        // separator means the expected text must end a line, so "...on host: " matches only when
        // nothing follows the colon and space.
        for (int i = 0; i < 100 && OUT.indexOf(line + System.lineSeparator()) < 0; i++) {
            Thread.sleep(50);
        }
        // The loop can end by timing out, so the buffer is searched once more to give the result.
        return OUT.indexOf(line + System.lineSeparator()) >= 0;
    }

    /**
     * Runs the command while interrupting this thread whenever it is in PVSession's retries: its 6 retries
     * of 10 s for a missing service then end at once instead of after 60 s.
     */
    private static String withoutRetryWaits(String command) {
        Thread caller = Thread.currentThread();
        AtomicBoolean done = new AtomicBoolean();
        // This thread watches the caller's stack and interrupts it each time reTryPvNegotiation is
        // found there; it yields in between so that it does not hog a processor.
        Thread interrupter = new Thread(() -> {
            while (!done.get()) {
                if (Stream.of(caller.getStackTrace()).anyMatch(e -> e.getMethodName().equals("reTryPvNegotiation"))) {
                    caller.interrupt();
                }
                Thread.yield();
            }
        });
        interrupter.start();
        try {
            return node.execute(command);
        } finally {
            done.set(true);
            // The loop waits until the interrupter has ended, so that no interrupt can arrive
            // after the flag is cleared.
            while (interrupter.isAlive()) {
                Thread.yield();
            }
            // This clears any interrupt still pending on the caller, which would otherwise make
            // the test's next Thread.sleep throw InterruptedException.
            Thread.interrupted();
        }
    }

    /**
     * Starts the service again and gets the MO's operationalState from it, waiting (at most 5 s) until the
     * name server has told the MO's session of the stop and the start: it tells on a thread of its own.
     */
    private static String froStart(String service, String ldn) throws InterruptedException {
        node.execute("fro-start " + service);
        String output = node.execute("get " + ldn + " operationalState");
        // While the session has not yet seen the restart, get replies with
        // FroNotAccessibleException; the loop retries at most 100 times, 50 ms apart.
        for (int i = 0; i < 100 && output.contains("FroNotAccessibleException"); i++) {
            Thread.sleep(50);
            output = node.execute("get " + ldn + " operationalState");
        }
        return output;
    }

    /**
     * Deletes the DnsClient in a transaction that commits; its FRO (froType 0x40C) reports a fault before
     * the commit.
     */
    private static void deleteAndReport(String dns) throws Exception {
        ManagedObject mo = MoRepository.instance().lookup(dns);
        // The handler's subscriptions map froIds to MOs. The froId is the key whose value is this
        // very MO, compared by identity.
        Map subscriptions = MaoFroIndicationHandlerFactoryImpl.instance().create(ipac_dnsclient_mi.class).getSubscriptions();
        int froId = subscriptions.entrySet().stream().filter(e -> ((Map.Entry) e).getValue() == mo)
                .mapToInt(e -> (Integer) ((Map.Entry) e).getKey()).findFirst().getAsInt();
        Control control = TransactionServiceImpl.instance().getTransactionFactory().create(3600);
        // The delete is only part of the open transaction, so the subscription stays until the
        // commit.
        mo.delete(control.getCoordinator());
        OUT.setLength(0);
        SignalHelper.send(PortManager.instance().getOseProcess(), new MaoFroGenericMomDefinedFaultInd(froId, 0x40C, 274, true));
        // Before the commit the fault still reaches the MO and raises alarm 274.
        assertTrue(await("ALARM raised Contact to DNS Servers Lost (274) on " + dns + ": "));
        control.getTerminator().commit();
        // After the commit the froId no longer has a subscription.
        assertEquals(null, subscriptions.get(froId));
    }

    @Test
    public void mappedFaultRaisesItsAlarmAndCeaseCeasesIt() throws Exception {
        String host = host(141);
        String link = gigaBitEthernet(141);
        // The FRO's additionalText is the text printed after the colon of the alarm line.
        node.execute("fro " + host + " additionalText=\"dup seen\"");
        // The same fault number 1 maps to different alarms by MO class: 224 on the IpAccessHostEt,
        // 27 on the GigaBitEthernet.
        expect("indicate " + host + " fault 1", "ALARM raised Duplicate IP Address Fault (224) on " + host + ": dup seen");
        expect("indicate " + host + " cease 1", "ALARM ceased Duplicate IP Address Fault (224) on " + host);
        expect("indicate " + link + " fault 1", "ALARM raised Gigabit Ethernet Link Fault (27) on " + link + ": ");
        expect("indicate " + link + " cease 1", "ALARM ceased Gigabit Ethernet Link Fault (27) on " + link);
    }

    @Test
    public void unmappedFaultNumberRaisesAnAlarmWithoutDefinition() throws Exception {
        String dns = dnsClient(141);
        // Fault 1 has no mapping for DnsClient, so the alarm is raised with -1 and no name.
        expect("indicate " + dns + " fault 1", "ALARM raised (-1) on " + dns + ": ");
    }

    @Test
    public void eventIndicationReportsTheEvent() throws Exception {
        String link = gigaBitEthernet(142);
        // host(142) creates the GigaBitEthernet whose LDN was built just above.
        host(142);
        node.execute("fro " + link + " additionalText=\"link 2 active\"");
        expect("indicate " + link + " event 23", "EVENT Link switched (23) on " + link + ": link 2 active");
    }

    @Test
    public void parameterChangedIndicationGivesAnAvc() throws Exception {
        String dns = dnsClient(142);
        // The changed parameter 1 becomes an AVC of administrativeState with the value 1.
        expect("indicate " + dns + " changed 1", "AVC " + dns + " administrativeState=1");
    }

    @Test
    public void froStopCeasesTheAlarmsAndFailsRequestsUntilFroStart() throws Exception {
        String host = host(143);
        // Setting operationalState on the FRO gives the value that get is expected to read after
        // the restart.
        node.execute("fro " + host + " operationalState=1");
        expect("indicate " + host + " fault 1", "ALARM raised Duplicate IP Address Fault (224) on " + host + ": ");
        // Stopping the service ceases the alarm it had raised.
        expect("fro-stop IPAC_MFGHOSTMI_SERVICE_NAME", "ALARM ceased Duplicate IP Address Fault (224) on " + host);
        // While the service is stopped, get fails with FroNotAccessibleException;
        // withoutRetryWaits makes that reply come back without the retry delays.
        assertTrue(withoutRetryWaits("get " + host + " operationalState")
                .startsWith(host + "\n  operationalState=FroNotAccessibleException: IpAccessHostEt, "));
        assertEquals(host + "\n  operationalState=1", froStart("IPAC_MFGHOSTMI_SERVICE_NAME", host));
        // After the restart, indications raise alarms again.
        expect("indicate " + host + " fault 1", "ALARM raised Duplicate IP Address Fault (224) on " + host + ": ");
    }

    @Test
    public void deleteStopsTheIndicationsOnlyWhenItCommits() throws Exception {
        deleteAndReport(dnsClient(143));
    }

    /**
     * The ExchangeTerminalIp deletes its FRO and ends its subscription, then its Program's delete fails
     * while the Program service is stopped: the command's transaction rolls back.
     */
    @Test
    public void rolledBackDeleteKeepsTheIndications() throws Exception {
        String et = "ManagedElement=1,Equipment=1,PlugInUnit=145,ExchangeTerminalIp=1";
        String lm = "ManagedElement=1,SwManagement=1,LoadModule=145";
        node.execute("create ManagedElement=1,Equipment=1");
        node.execute("create ManagedElement=1,Equipment=1,PlugInUnit=145");
        node.execute("create " + et);
        node.execute("create ManagedElement=1,SwManagement=1");
        node.execute("create " + lm + " loaderType=1 oseProgramHeapSize=0 oseProgramPoolSize=0 oseProgramLoadClass=2"
                + " loadModuleFilePath=\"/c/lm145\" productData={productNumber=\"CXC145\",productRevision=\"R1A\"}");
        assertEquals("created " + et + ",Program=1", node.execute("create " + et + ",Program=1 loadModule=" + lm));
        // With the Program service stopped, the Program's delete fails, so the delete of the
        // ExchangeTerminalIp is rolled back.
        node.execute("fro-stop IPCP_ETIP_BH_PGM_SERVICE_NAME");
        try {
            assertEquals("FroNotAccessibleException: Program, Session is not available, IPCP_ETIP_BH_PGM_SERVICE_NAME",
                    withoutRetryWaits("delete " + et));
            // The subscription ended by the rolled-back delete is back in place, since the fault
            // still raises alarm 191.
            expect("indicate " + et + " fault 1", "ALARM raised ET IP Hardware Fault (191) on " + et + ": ");
        } finally {
            // The finally block restarts the service and waits until it answers, so later tests on
            // the shared node find it running.
            froStart("IPCP_ETIP_BH_PGM_SERVICE_NAME", et + ",Program=1");
        }
    }
}
