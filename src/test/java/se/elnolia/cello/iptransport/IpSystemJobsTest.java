/*
 * Drives an IpTransportMgr node through its text commands (create, set, get, delete, action, fro,
 * list, restart) and checks the exact reply strings for the MOs under IpSystem. One Node is
 * started for the whole class and shared by every test, so MOs made by one test stay visible to
 * the others. Each test therefore uses its own instance numbers and its own 10.n.0.0/24 subnet, so
 * tests can run in any order. The helpers ipInterface, host and pool build the prerequisite MO
 * chains, and get pulls one attribute value out of a get reply. Most tests follow one pattern:
 * create valid and invalid instances, inject values with fro, set attributes, delete some MOs,
 * then restart and check what was recovered.
 */
package se.elnolia.cello.iptransport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import se.elnolia.cello.node.Node;

/**
 * The MO jobs of IpSystem and its hosts from the start, against the FRO stand-in.
 */
public class IpSystemJobsTest {

    /**
     * LDN of the IpSystem MO; every MO these tests make under IpSystem starts with this prefix.
     */
    private static final String S = "ManagedElement=1,IpSystem=1";

    /**
     * Static and created once, so all MO state carries over from one test method to the next.
     */
    private static Node node;

    @BeforeClass
    public static void startNode() {
        // Runs once before any test; the manager is named by its class name, and the node keeps it
        // for the whole class.
        node = new Node("se.elnolia.cello.iptransport.IpTransportMgr");
    }

    /** Makes PlugInUnit=n with an ExchangeTerminalIp, a GigaBitEthernet and an IpInterface on 10.n.0.0/24. */
    private static String ipInterface(int n) {
        String piu = "ManagedElement=1,Equipment=1,PlugInUnit=" + n;
        String ipInterface = piu + ",ExchangeTerminalIp=1,GigaBitEthernet=1,IpInterface=1";
        // The reply is not checked, so a later call that finds Equipment=1 already made does not
        // fail the helper.
        node.execute("create ManagedElement=1,Equipment=1");
        node.execute("create " + piu);
        node.execute("create " + piu + ",ExchangeTerminalIp=1");
        node.execute("create " + piu + ",ExchangeTerminalIp=1,GigaBitEthernet=1");
        assertEquals("created " + ipInterface, node.execute("create " + ipInterface + " defaultRouter0=10." + n
                + ".0.1 networkPrefixLength=24 ownIpAddressActive=10." + n + ".0.10 ownIpAddressPassive=10." + n + ".0.11"));
        return ipInterface;
    }

    /** Makes IpAccessHostEt=n with the address 10.n.0.20 on ipInterface(n). */
    private static String host(int n) {
        String host = S + ",IpAccessHostEt=" + n;
        // Calls ipInterface(n) inside the create, so each host gets a fresh PlugInUnit=n chain and
        // an address in that interface's subnet.
        assertEquals("created " + host, node.execute("create " + host + " ipAddress=10." + n + ".0.20 ipInterfaceMoRef="
                + ipInterface(n)));
        return host;
    }

    /** Makes IpAccessAutoConfig=n, the address pool 10.n.0.100 to 10.n.0.101. */
    private static String pool(int n) {
        String pool = S + ",IpAccessAutoConfig=" + n;
        // The pool holds exactly two addresses, .100 and .101. The Gpb and Spb tests depend on
        // this: the first auto-configured address is .100 and the next one is .101.
        assertEquals("created " + pool, node.execute("create " + pool + " minIpAddress=10." + n + ".0.100 maxIpAddress=10."
                + n + ".0.101"));
        return pool;
    }

    private static String get(String ldn, String attribute) {
        // Splits the reply at the first line that starts with two spaces and "attribute=", and
        // returns everything after it. For a reply whose attribute line is "  userLabel=ip
        // system", this yields "ip system". If the attribute is missing, index 1 throws
        // ArrayIndexOutOfBoundsException, which fails the calling test.
        return node.execute("get " + ldn + " " + attribute).split("\n  " + attribute + "=", 2)[1];
    }

    @Test
    public void ipSystemIsTheSingletonThatCreateRefuses() {
        // Only IpSystem=1 exists; a create of another instance is refused, while the existing one
        // still accepts set.
        assertEquals("MoCanNotBeCreatedException: IpSystem", node.execute("create ManagedElement=1,IpSystem=2"));
        assertEquals("set " + S, node.execute("set " + S + " userLabel=\"ip system\""));
        // The quotes given in set are not part of the stored value that get returns.
        assertEquals("ip system", get(S, "userLabel"));
    }

    @Test
    public void dnsClientJob() {
        String dns = S + ",DnsClient=1";
        assertEquals("created " + dns, node.execute("create " + dns + " dnsServerIpv4Address=[\"10.0.0.1\"]"));
        assertEquals("created " + S + ",DnsClient=2", node.execute("create " + S
                + ",DnsClient=2 dnsServerIpv4Address=[\"10.0.0.2\",\"10.0.0.3\"] defDomainName=\"example.org\""));
        // dnsServerIpv4Address is mandatory at create; DnsClient=3 stays free, so the next line
        // can reuse that name.
        assertEquals("AttrMissingAtCreateException: dnsServerIpv4Address, DnsClient",
                node.execute("create " + S + ",DnsClient=3"));
        // An octet of 300 is outside 0 to 255, so the address is rejected.
        assertEquals("IpFormatException: IpFormat: msg: The address 10.0.0.300 is not a valid IP address",
                node.execute("create " + S + ",DnsClient=3 dnsServerIpv4Address=[\"10.0.0.300\"]"));
        // Counters start at 0 and change only when fro injects a value.
        assertEquals("0", get(dns, "pmDnsResCounterStandardQueries"));
        node.execute("fro " + dns + " pmDnsResCounterStandardQueries=17");
        assertEquals("17", get(dns, "pmDnsResCounterStandardQueries"));
        assertEquals("set " + dns, node.execute("set " + dns + " defDomainName=\"example.net\""));
        // DnsClient=2 is deleted before the restart so the test can check that deleted MOs are not
        // brought back.
        assertEquals("deleted " + S + ",DnsClient=2", node.execute("delete " + S + ",DnsClient=2"));
        // The restart reply lists one "recovered <ldn>" per MO it restores.
        assertTrue(node.execute("restart").contains("recovered " + dns));
        assertEquals("example.net", get(dns, "defDomainName"));
        assertEquals("[10.0.0.1]", get(dns, "dnsServerIpv4Address"));
        // An empty list reply shows that DnsClient=2 is gone after recovery, while DnsClient=1
        // keeps the value set before the restart.
        assertEquals("", node.execute("list " + S + ",DnsClient=2"));
    }

    @Test
    public void ipAccessAutoConfigJob() {
        String ac = S + ",IpAccessAutoConfig=1";
        assertEquals("created " + ac, node.execute("create " + ac + " minIpAddress=10.5.0.10 maxIpAddress=10.5.0.20"));
        assertEquals("created " + S + ",IpAccessAutoConfig=2", node.execute("create " + S
                + ",IpAccessAutoConfig=2 minIpAddress=10.6.0.10 maxIpAddress=10.6.0.20"));
        // A range whose minimum is above its maximum is refused, which leaves IpAccessAutoConfig=3
        // uncreated.
        assertEquals("ValueOutOfRangeException: minIpAddress is greater than maxIpAddress, IpAccessAutoConfig", node
                .execute("create " + S + ",IpAccessAutoConfig=3 minIpAddress=10.6.0.30 maxIpAddress=10.6.0.20"));
        assertEquals("11", get(ac, "nrOfUnusedAdresses"));
        assertEquals("set " + ac, node.execute("set " + ac + " userLabel=\"ac one\""));
        assertEquals("deleted " + S + ",IpAccessAutoConfig=2", node.execute("delete " + S + ",IpAccessAutoConfig=2"));
        assertTrue(node.execute("restart").contains("recovered " + ac));
        assertEquals("ac one", get(ac, "userLabel"));
        assertEquals("10.5.0.20", get(ac, "maxIpAddress"));
    }

    @Test
    public void ipAccessHostEtJob() {
        String host = host(21);
        host(22);
        assertEquals("ValueOutOfRangeException: The ipAddress 10.9.0.20 and prefix 24 produces the subnet: 10.9.0.0"
                + " which is not equal to subnet: 10.22.0.0, IpAccessHostEt", node.execute("create " + S
                + ",IpAccessHostEt=23 ipAddress=10.9.0.20 ipInterfaceMoRef=" + get(S + ",IpAccessHostEt=22",
                "ipInterfaceMoRef")));
        // operationalState stays 0 until fro sets it.
        assertEquals("0", get(host, "operationalState"));
        // actionPing sets the text that the ping action returns at the next action call.
        node.execute("fro " + host + " operationalState=1 pmIpInReceives=5 actionPing=\"3 replies\"");
        assertEquals("1", get(host, "operationalState"));
        assertEquals("5", get(host, "pmIpInReceives"));
        assertEquals("set " + host, node.execute("set " + host + " ntpDscp=40"));
        assertEquals("3 replies", node.execute("action " + host + " ping 10.21.0.1"));
        // The host has an IPv4 address, so pinging an IPv6 address is refused.
        assertEquals("IllegalAttributeValueException: IllegalAttributeValue: msg: Called host must have the same IP"
                + " version as this MO., moType: IpAccessHostEt", node.execute("action " + host + " ping 2001:db8::1"));
        assertTrue(node.execute("restart").contains("recovered " + host));
        assertEquals("40", get(host, "ntpDscp"));
        // Only host 22 is removed; host 21 and its interface chain stay in the shared node.
        assertEquals("deleted " + S + ",IpAccessHostEt=22", node.execute("delete " + S + ",IpAccessHostEt=22"));
    }

    @Test
    public void ipSyncRefJob() {
        String host = host(31);
        String sync = host + ",IpSyncRef=1";
        assertEquals("created " + sync, node.execute("create " + sync + " ntpServerIpAddress=10.31.0.5"));
        String all = node.execute("get " + sync);
        // Checks the full get reply: syncStatus must be 0 on a line of its own, and no exception
        // may appear. The reply is passed as the failure message for diagnosis.
        assertTrue(all, all.contains("\n  syncStatus=0\n") && !all.contains("Exception"));
        // A domain name is accepted where an IPv4 address is not given.
        assertEquals("created " + host + ",IpSyncRef=2", node.execute("create " + host
                + ",IpSyncRef=2 ntpServerIpAddress=ntp.example.org"));
        assertEquals("ConfigurationMismatchException: ConfigurationMismatch: msg: ntpServerIpAddress must be either a"
                + " valid IPv4 address or a valid domain name., moType: IpSyncRef",
                node.execute("create " + host + ",IpSyncRef=3 ntpServerIpAddress=10.31.0.300"));
        assertEquals("set " + sync, node.execute("set " + sync + " userLabel=\"sync one\""));
        assertTrue(node.execute("restart").contains("recovered " + sync));
        assertEquals("sync one", get(sync, "userLabel"));
        assertEquals("10.31.0.5", get(sync, "ntpServerIpAddress"));
        assertEquals("deleted " + host + ",IpSyncRef=2", node.execute("delete " + host + ",IpSyncRef=2"));
        // IpSyncRef=3 is free because its earlier create failed; creates with no
        // ntpServerIpAddress at all succeed.
        assertEquals("created " + host + ",IpSyncRef=3", node.execute("create " + host + ",IpSyncRef=3"));
        assertEquals("created " + host + ",IpSyncRef=4", node.execute("create " + host + ",IpSyncRef=4"));
        node.execute("delete " + host + ",IpSyncRef=3");
        node.execute("delete " + host + ",IpSyncRef=4");
        // The host still has IpSyncRef=1 as a child, so it cannot be deleted.
        assertEquals("UndeletableMoException: " + host, node.execute("delete " + host));
        // The list shows the host and its one remaining child, so IpSyncRef=2, 3 and 4 are gone.
        assertEquals(host + "\n" + sync, node.execute("list " + host));
        // No fro was sent to this host, so its operationalState is still the initial 0.
        assertEquals("0", get(host, "operationalState"));
    }

    @Test
    public void ipAccessSctpReservesItsHosts() {
        String host = host(41);
        String sctp = S + ",IpAccessSctp=41";
        // ipAccessHostEtRef1 is mandatory at create.
        assertEquals("AttrMissingAtCreateException: ipAccessHostEtRef1, IpAccessSctp", node.execute("create " + sctp));
        // The second host is made inside the create, so hosts 41 and 42 each have their own
        // interface.
        assertEquals("created " + sctp, node.execute("create " + sctp + " ipAccessHostEtRef1=" + host
                + " ipAccessHostEtRef2=" + host(42)));
        assertEquals("[" + sctp + "]", get(host, "reservedBy"));
        // While the SCTP MO holds a reservation on the host, the host cannot be deleted.
        assertEquals("MoReservedNotDeletableException: MoReservedNotDeletable: moType: IpAccessHostEt",
                node.execute("delete " + host));
        assertEquals("deleted " + sctp, node.execute("delete " + sctp));
        // Deleting the SCTP MO removes its entry from reservedBy, which makes the host deletable
        // again.
        assertEquals("[]", get(host, "reservedBy"));
        assertEquals("deleted " + host, node.execute("delete " + host));
    }

    @Test
    public void ipMuxJob() {
        String mux = S + ",IpMux=51";
        assertEquals("created " + mux, node.execute("create " + mux + " ipAccessHostEtRef=" + host(51)));
        assertEquals("created " + S + ",IpMux=52", node.execute("create " + S + ",IpMux=52 ipAccessHostEtRef="
                + host(52) + " maxMuxPacketSize=1000"));
        // Reuses host 52 by LDN because host(52) was already made. A maxMuxPacketSize of 100000 is
        // out of range, while 1000 was accepted above.
        assertEquals("ValueOutOfRangeException: maxMuxPacketSize, IpMux", node.execute("create " + S
                + ",IpMux=53 ipAccessHostEtRef=" + S + ",IpAccessHostEt=52 maxMuxPacketSize=100000"));
        node.execute("fro " + mux + " pmIpMuxNotApplied=3");
        assertEquals("3", get(mux, "pmIpMuxNotApplied"));
        assertEquals("set " + mux, node.execute("set " + mux + " maxMuxPacketSize=1200"));
        assertTrue(node.execute("restart").contains("recovered " + mux));
        assertEquals("1200", get(mux, "maxMuxPacketSize"));
        // Only IpMux=51 is deleted; IpMux=52 stays in the node.
        assertEquals("deleted " + mux, node.execute("delete " + mux));
    }

    @Test
    public void dnsResolverJob() {
        String host = host(61);
        String resolver = S + ",DnsResolver=61";
        // Without dnsServerAddress, and with dnsServerAutoConfig not set to true, the create is
        // refused.
        assertEquals("OperationNotAllowedException: OperationNotAllowed: msg: dnsServerAddress cannot be empty if"
                + " dnsServerAutoConfig=false, moType: DnsResolver",
                node.execute("create " + resolver + " ipAccessHostEtRef=" + host));
        assertEquals("created " + resolver, node.execute("create " + resolver + " ipAccessHostEtRef=" + host
                + " dnsServerAddress=[\"10.61.0.53\"]"));
        // Only the start of the message is pinned. Host 61 is already reserved by DnsResolver=61,
        // so a second resolver on the same host is refused.
        assertTrue(node.execute("create " + S + ",DnsResolver=62 ipAccessHostEtRef=" + host
                + " dnsServerAddress=[\"10.61.0.54\"]").startsWith("MoNotPossibleToReserveException: MoNotPossibleToReserve:"
                + " msg: Only one DnsResolver instance is allowed to reserve IpAccessHostEt"));
        node.execute("fro " + resolver + " pmDnsResCounterStandardQueries=4");
        assertEquals("4", get(resolver, "pmDnsResCounterStandardQueries"));
        assertEquals("set " + resolver, node.execute("set " + resolver + " defDomainName=\"example.net\""));
        assertTrue(node.execute("restart").contains("recovered " + resolver));
        assertEquals("example.net", get(resolver, "defDomainName"));
        assertEquals("deleted " + resolver, node.execute("delete " + resolver));
    }

    @Test
    public void ipTermServOnlyOnGpbBoards() {
        String host = host(71);
        String gpb = "ManagedElement=1,Equipment=1,PlugInUnit=72";
        node.execute("create " + gpb);
        node.execute("create " + gpb + ",GeneralProcessorUnit=1");
        // PlugInUnit=71 was made by host(71) with an ExchangeTerminalIp, not a
        // GeneralProcessorUnit, so the create is refused. PlugInUnit=72 has a GeneralProcessorUnit
        // child and is accepted.
        assertEquals("MoCanNotBeCreatedException: IpTermServ MO can be created only on GPB board type.", node.execute(
                "create " + S + ",IpTermServ=71 plugInUnitRef=ManagedElement=1,Equipment=1,PlugInUnit=71"
                + " primaryIpAccessRef=" + host));
        assertEquals("created " + S + ",IpTermServ=72", node.execute("create " + S + ",IpTermServ=72 plugInUnitRef="
                + gpb + " primaryIpAccessRef=" + host));
        assertTrue(node.execute("restart").contains("recovered " + S + ",IpTermServ=72"));
        assertEquals(gpb, get(S + ",IpTermServ=72", "plugInUnitRef"));
        assertEquals("deleted " + S + ",IpTermServ=72", node.execute("delete " + S + ",IpTermServ=72"));
        // After the IpTermServ is deleted, the host has no reservations left.
        assertEquals("[]", get(host, "reservedBy"));
    }

    @Test
    public void ipAccessHostGpbJob() {
        String piu = "ManagedElement=1,Equipment=1,PlugInUnit=121";
        String if1 = ipInterface(122);
        String if2 = ipInterface(123);
        node.execute("create " + piu);
        node.execute("create " + piu + ",GeneralProcessorUnit=1");
        String pool1 = pool(122);
        String pool2 = pool(123);
        String host = S + ",IpAccessHostGpb=121";
        String autoHost = S + ",IpAccessHostGpb=122";
        String refs = " generalProcessorUnitId=" + piu + ",GeneralProcessorUnit=1 interface1=" + if1;
        // generalProcessorUnitId points at the PlugInUnit itself rather than at its
        // GeneralProcessorUnit child, so the reference is refused.
        assertTrue(node.execute("create " + host + " generalProcessorUnitId=" + piu + " interface1=" + if1
                + " ipAddress1=10.122.0.30").startsWith("InvalidReferenceException: InvalidReference: MO issueing the"
                + " exception : IpAccessHostGpb, attributeName : generalProcessorUnitId"));
        // The same address in both slots is refused; refs carries the correct GeneralProcessorUnit
        // reference.
        assertEquals("ValueOutOfRangeException: Attributes ipAddress1 and ipAddress2 may not be the same,"
                + " IpAccessHostGpb", node.execute("create " + host + refs + " ipAddress1=10.122.0.30"
                + " ipAddress2=10.122.0.30"));
        assertEquals("created " + host, node.execute("create " + host + refs + " ipAddress1=10.122.0.30"));
        assertEquals("created " + autoHost, node.execute("create " + autoHost + refs + " autoConfig=1"
                + " autoConfigIdentity=" + pool1));
        // With autoConfig=1, ipAddress1 comes from pool1, whose first address is 10.122.0.100.
        assertEquals("10.122.0.100", get(autoHost, "ipAddress1"));
        // The PlugInUnit's froId is injected as the active location; get then reports activeGpuId
        // as the GeneralProcessorUnit LDN.
        node.execute("fro " + host + " operationalState=1 activeLocation={piuFroId=" + get(piu, "froId")
                + "} pmIpInReceives=7");
        assertEquals(piu + ",GeneralProcessorUnit=1", get(host, "activeGpuId"));
        assertEquals("7", get(host, "pmIpInReceives"));
        assertEquals("set " + host, node.execute("set " + host + " userLabel=\"gpb one\" ipAddress1=10.122.0.33"));
        assertEquals("10.122.0.33", get(host, "ipAddress1"));
        assertEquals("done removeInterface1", node.execute("action " + host + " removeInterface1"));
        // After removeInterface1, get returns the text "null" for interface1.
        assertEquals("null", get(host, "interface1"));
        assertEquals("done addInterface1AutoConfigOff", node.execute("action " + host + " addInterface1AutoConfigOff "
                + if1 + " 10.122.0.34"));
        assertEquals("done addInterface2AutoConfigOff", node.execute("action " + host + " addInterface2AutoConfigOff "
                + if2 + " 10.123.0.34"));
        assertEquals("10.123.0.34", get(host, "ipAddress2"));
        assertEquals("done removeInterface2", node.execute("action " + host + " removeInterface2"));
        assertEquals("OperationNotAllowedException: OperationNotAllowed: msg: interface2 with autoConfig on can not be"
                + " set when autoConfig is off and an interface1 exists , moType: IpAccessHostGpb", node.execute(
                "action " + host + " addInterface2AutoConfigOn " + if2 + " " + pool2));
        assertEquals("done addInterface2AutoConfigOn", node.execute("action " + autoHost + " addInterface2AutoConfigOn "
                + if2 + " " + pool2));
        assertEquals("10.123.0.100", get(autoHost, "ipAddress2"));
        // interface1 must be removed before it can be added again with autoConfig on.
        node.execute("action " + host + " removeInterface1");
        assertEquals("done addInterface1AutoConfigOn", node.execute("action " + host + " addInterface1AutoConfigOn "
                + if1 + " " + pool1));
        assertTrue(node.execute("restart").contains("recovered " + host));
        assertEquals("gpb one", get(host, "userLabel"));
        // pool1's .100 is held by autoHost, so host receives the pool's other address, .101, and
        // keeps it across the restart.
        assertEquals("10.122.0.101", get(host, "ipAddress1"));
        String sctp = S + ",IpAccessSctp=121";
        node.execute("create " + sctp + " ipAccessHostEtRef1=" + host);
        // An IpAccessSctp reference accepts a Gpb host. The set moves the reservation to autoHost,
        // and deleting the SCTP MO then lets autoHost be deleted.
        assertEquals("set " + sctp, node.execute("set " + sctp + " ipAccessHostEtRef1=" + autoHost));
        node.execute("delete " + sctp);
        assertEquals("deleted " + autoHost, node.execute("delete " + autoHost));
        String dns = S + ",DnsClient=121";
        node.execute("create " + dns + " dnsServerIpv4Address=[\"10.0.0.2\"]");
        // autoHost is recreated with a reference to the DnsClient. Deleting autoHost first is what
        // lets the DnsClient delete succeed.
        node.execute("create " + autoHost + refs + " ipAddress1=10.122.0.35 dnsClient1Ref=" + dns);
        node.execute("delete " + autoHost);
        assertEquals("deleted " + dns, node.execute("delete " + dns));
        // Only host still reserves if1, so the recreated and deleted autoHost left no reservation
        // behind.
        assertEquals("[" + host + "]", get(if1, "reservedBy"));
    }

    @Test
    public void ipAccessHostSpbJob() {
        String piu = "ManagedElement=1,Equipment=1,PlugInUnit=124";
        String if1 = ipInterface(125);
        String if2 = ipInterface(126);
        node.execute("create " + piu);
        node.execute("create " + piu + ",PiuDevice=1");
        String pool1 = pool(125);
        String pool2 = pool(126);
        String host = S + ",IpAccessHostSpb=124";
        String autoHost = S + ",IpAccessHostSpb=125";
        String refs = " spmId=" + piu + ",PiuDevice=1 ipInterface=" + if1;
        // spmId points at the PlugInUnit instead of its PiuDevice child, so the reference is
        // refused.
        assertTrue(node.execute("create " + host + " ipInterface=" + if1 + " spmId=" + piu + " ipAddress=10.125.0.30")
                .startsWith("InvalidReferenceException: InvalidReference: MO issueing the exception : IpAccessHostSpb,"
                + " attributeName : spmId"));
        assertEquals("created " + host, node.execute("create " + host + refs + " ipAddress=10.125.0.30"));
        assertEquals("created " + autoHost, node.execute("create " + autoHost + refs + " autoConfig=1"
                + " autoConfigIdentity=" + pool1));
        assertEquals("10.125.0.100", get(autoHost, "ipAddress"));
        // Both hosts reserve the PiuDevice, listed in the order in which they were created.
        assertEquals("[" + host + "," + autoHost + "]", get(piu + ",PiuDevice=1", "reservedBy"));
        // The PiuDevice froId is injected as spmId in activeLocation; get then reports activeSpmId
        // as the PiuDevice LDN.
        node.execute("fro " + host + " operationalState=1 activeLocation={spmId=" + get(piu + ",PiuDevice=1", "froId")
                + "} pmUdpInDatagrams=9");
        assertEquals(piu + ",PiuDevice=1", get(host, "activeSpmId"));
        assertEquals("9", get(host, "pmUdpInDatagrams"));
        assertEquals("set " + host, node.execute("set " + host + " userLabel=\"spb one\" ipAddress=10.125.0.33"));
        assertEquals("10.125.0.33", get(host, "ipAddress"));
        assertEquals("done removeInterface1", node.execute("action " + host + " removeInterface1"));
        assertEquals("done addInterface1AutoConfigOff", node.execute("action " + host + " addInterface1AutoConfigOff "
                + if1 + " 10.125.0.34"));
        assertEquals("done addInterface2AutoConfigOff", node.execute("action " + host + " addInterface2AutoConfigOff "
                + if2 + " 10.126.0.34"));
        assertEquals("10.126.0.34", get(host, "ipAddress2"));
        assertEquals("done removeInterface2", node.execute("action " + host + " removeInterface2"));
        assertEquals("done addInterface2AutoConfigOn", node.execute("action " + autoHost + " addInterface2AutoConfigOn "
                + if2 + " " + pool2));
        assertEquals("10.126.0.100", get(autoHost, "ipAddress2"));
        node.execute("action " + host + " removeInterface1");
        assertEquals("done addInterface1AutoConfigOn", node.execute("action " + host + " addInterface1AutoConfigOn "
                + if1 + " " + pool1));
        assertTrue(node.execute("restart").contains("recovered " + host));
        assertEquals("spb one", get(host, "userLabel"));
        // As in the Gpb test, pool1's .100 belongs to autoHost, so host receives .101.
        assertEquals("10.125.0.101", get(host, "ipAddress"));
        assertEquals("deleted " + autoHost, node.execute("delete " + autoHost));
        // Deleting autoHost removes its reservation, which leaves host as the only entry in
        // reservedBy.
        assertEquals("[" + host + "]", get(piu + ",PiuDevice=1", "reservedBy"));
    }
}
