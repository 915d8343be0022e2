/*
 * Drives the IP interface, IPv6, ACL and routing managed objects of a Node running IpTransportMgr
 * through its text commands and checks the exact replies. Every test shares one static node and
 * works with its own number n (101 to 114). That number picks the PlugInUnit, and for IPv4 the
 * 10.n.0.x addresses, so the tests do not collide. The helpers layer on each other:
 * gigaBitEthernet builds the board chain, and ipInterface and ipv6Interface attach an IPv4 or IPv6
 * interface to it. created and recovered wrap the create and restart checks that most tests
 * repeat.
 */
package se.elnolia.cello.iptransport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import se.elnolia.cello.node.Node;

/**
 * The MO jobs of the IP interfaces, IPv6 and routing from the start, against the FRO stand-in.
 */
public class IpInterfaceJobsTest {

    /**
     * IpSystem parent of the MOs that are not placed under an interface, such as groups, ACLs,
     * Ipv6Interface, Ipv6, Icmp and MulticastListener.
     */
    private static final String S = "ManagedElement=1,IpSystem=1";

    /**
     * PlugInUnit LDN prefix; callers append the number n.
     */
    private static final String PIU = "ManagedElement=1,Equipment=1,PlugInUnit=";

    /**
     * Format for one ACL entry with three placeholders: the local address, the local mask as an
     * int, and the remote address. The remote mask is fixed at 16, so the same format serves IPv4
     * and IPv6 entries.
     */
    private static final String ACL_ENTRY = "{aclAction=1,icmpType=0,localIpAddress=\"%s\",localIpAddressMask=%d,"
            + "localPort=80,localPortFiltering=true,protocol=6,remoteIpAddress=\"%s\",remoteIpAddressMask=16,"
            + "remotePort=0,remotePortFiltering=false}";

    /**
     * Never reset between tests, so MOs left by earlier tests remain.
     */
    private static Node node;

    @BeforeClass
    public static void startNode() {
        // Unlike the Ethernet tests, no Equipment is made here; gigaBitEthernet creates it on
        // every call instead.
        node = new Node("se.elnolia.cello.iptransport.IpTransportMgr");
    }

    /** Makes PlugInUnit=n with an ExchangeTerminalIp and a GigaBitEthernet; @return the GigaBitEthernet */
    private static String gigaBitEthernet(int n) {
        // No reply in this helper is checked, so a second call with the same n repeats the creates
        // without failing and returns the same GigaBitEthernet LDN.
        node.execute("create ManagedElement=1,Equipment=1");
        node.execute("create " + PIU + n);
        node.execute("create " + PIU + n + ",ExchangeTerminalIp=1");
        node.execute("create " + PIU + n + ",ExchangeTerminalIp=1,GigaBitEthernet=1");
        return PIU + n + ",ExchangeTerminalIp=1,GigaBitEthernet=1";
    }

    /** Makes gigaBitEthernet(n) with an IpInterface=1 of 10.n.0.10 in 10.n.0.0/24. */
    private static String ipInterface(int n) {
        String ipInterface = gigaBitEthernet(n) + ",IpInterface=1";
        created(ipInterface + " defaultRouter0=10." + n + ".0.1 networkPrefixLength=24 ownIpAddressActive=10." + n
                + ".0.10");
        return ipInterface;
    }

    /** Makes gigaBitEthernet(n) and an Ipv6Interface=n on it. */
    private static String ipv6Interface(int n) {
        // The Ipv6Interface sits under IpSystem with id n and reaches its GigaBitEthernet through
        // ethernetRef, not through its parent.
        String ipv6Interface = S + ",Ipv6Interface=" + n;
        created(ipv6Interface + " ethernetRef=" + gigaBitEthernet(n));
        return ipv6Interface;
    }

    private static void created(String ldnAndAttributes) {
        // The LDN is the text before the first space, so "X=1 a=b" expects the reply "created
        // X=1"; this requires LDNs that contain no spaces.
        assertEquals("created " + ldnAndAttributes.split(" ")[0], node.execute("create " + ldnAndAttributes));
    }

    private static String get(String ldn, String attribute) {
        // Returns everything after the indented "name=" line of the get reply, and throws if the
        // attribute is missing.
        return node.execute("get " + ldn + " " + attribute).split("\n  " + attribute + "=", 2)[1];
    }

    private static void recovered(String... ldns) {
        // One restart serves all the given LDNs, so each must appear in the same output.
        String output = node.execute("restart");
        for (String ldn : ldns) {
            // Appending "\n" makes the LDN match only up to the end of its line, so IpInterface=1
            // cannot match a recovered IpInterface=10. The full output is the failure message.
            assertTrue(output, output.contains("recovered " + ldn + "\n"));
        }
    }

    @Test
    public void ipInterfaceJob() {
        String ipInterface = ipInterface(101);
        String etIp = PIU + "101,ExchangeTerminalIp=1";
        node.execute("create " + etIp + ",EthernetSwitch=1");
        node.execute("create " + etIp + ",InternalEthernetPort=1 ethernetSwitchRef=" + etIp + ",EthernetSwitch=1");
        String internal = etIp + ",InternalEthernetPort=1,IpInterface=1";
        // An IpInterface can also sit under an InternalEthernetPort, here with a VLAN and vid 102.
        created(internal + " defaultRouter0=10.102.0.1 networkPrefixLength=24 ownIpAddressActive=10.102.0.10"
                + " vLan=true vid=102");
        // An ExchangeTerminalIp is not a valid parent for an IpInterface.
        assertEquals("IllegalParentException: ExchangeTerminalIp", node.execute("create " + etIp
                + ",IpInterface=1 defaultRouter0=10.103.0.1 networkPrefixLength=24 ownIpAddressActive=10.103.0.10"));
        assertEquals("IpFormatException: IpFormat: msg: The address 10.103.0.300 is not a valid IP address",
                node.execute("create " + etIp + ",GigaBitEthernet=1,IpInterface=2 defaultRouter0=10.103.0.1"
                        + " networkPrefixLength=24 ownIpAddressActive=10.103.0.300"));
        assertEquals("10.101.0.0", get(ipInterface, "subnet"));
        assertEquals("102", get(internal, "vid"));
        node.execute("fro " + ipInterface + " operationalState=1 defaultRouter0State=1 pmIfStatsIpInReceives=7");
        assertEquals("1", get(ipInterface, "defaultRouter0State"));
        assertEquals("7", get(ipInterface, "pmIfStatsIpInReceives"));
        // Changing defaultRouter0 is refused until rps is false; the next set clears rps, and the
        // one after it then succeeds.
        assertEquals("OperationNotAllowedException: OperationNotAllowed: msg: defaultRouter0 is only allowed to set"
                + " when RPS is false, moType: IpInterface", node.execute("set " + ipInterface
                + " defaultRouter0=10.101.0.2"));
        assertEquals("set " + ipInterface, node.execute("set " + ipInterface + " rps=false mtu=1400"));
        assertEquals("set " + ipInterface, node.execute("set " + ipInterface + " defaultRouter0=10.101.0.2"));
        // Both the GigaBitEthernet and the InternalEthernetPort interfaces must come back after
        // the restart.
        recovered(ipInterface, internal);
        assertEquals("10.101.0.2", get(ipInterface, "defaultRouter0"));
        assertEquals("1400", get(ipInterface, "mtu"));
        assertEquals("deleted " + internal, node.execute("delete " + internal));
    }

    @Test
    public void ipInterfaceGroupJob() {
        String primary = ipInterface(104);
        String secondary = gigaBitEthernet(105) + ",IpInterface=1";
        created(secondary + " defaultRouter0=10.104.0.1 networkPrefixLength=24 ownIpAddressActive=10.104.0.11");
        String group = S + ",IpInterfaceGroup=104";
        // Naming the primary as both members is refused because the two members must be on
        // different PlugInUnits.
        assertEquals("MoCanNotBeCreatedException: PrimaryIpInterfaceRef and SecondaryIpInterfaceRef must belong to"
                + " the different PlugInUnits. IpInterfaceGroup", node.execute("create " + group
                + " primaryIpInterfaceRef=" + primary + " secondaryIpInterfaceRef=" + primary));
        created(group + " primaryIpInterfaceRef=" + primary + " secondaryIpInterfaceRef=" + secondary);
        assertEquals("[" + group + "]", get(primary, "reservedBy"));
        // While the group references it, the primary cannot be deleted, and its vid cannot be
        // changed on its own.
        assertEquals("MoReservedNotDeletableException: MoReservedNotDeletable: moType: IpInterface",
                node.execute("delete " + primary));
        assertEquals("IllegalAttributeValueException: IllegalAttributeValue: msg: VID must be the same within the"
                + " IpInterfaceGroup, moType: vid, attr: IpInterface", node.execute("set " + primary + " vid=7"));
        // fro writes activeIpInterfaceRef as a struct that holds the secondary's froId (read with
        // get) as dhFroId. get on the group then reports it as the secondary's LDN.
        node.execute("fro " + group + " activeIpInterfaceRef={dhFroId=" + get(secondary, "froId") + ",piuFroId=1}");
        assertEquals(secondary, get(group, "activeIpInterfaceRef"));
        assertEquals("set " + group, node.execute("set " + group + " userLabel=\"group\""));
        recovered(group);
        assertEquals("group", get(group, "userLabel"));
        assertEquals("deleted " + group, node.execute("delete " + group));
        // Deleting the group clears the primary's reservedBy.
        assertEquals("[]", get(primary, "reservedBy"));
    }

    @Test
    public void accessControlListJob() {
        String acl = S + ",AccessControlList=106";
        String ipv6Entry = String.format(ACL_ENTRY, "2001:db8::10", 128, "2001:db8::");
        // A local mask of 40 is outside 0 through 32 for IPv4, so the whole create is refused.
        assertEquals("ValueOutOfRangeException: localIpAddressMask, AccessControlList, The range is 0 through 32"
                + " for IPv4 addresses", node.execute("create " + acl + " aclEntries=["
                + String.format(ACL_ENTRY, "10.106.0.10", 40, "10.9.0.0") + "]"));
        created(acl + " aclEntries=[" + String.format(ACL_ENTRY, "10.106.0.10", 32, "10.9.0.0") + "]");
        // AccessControlList=107 holds only an IPv6 entry, with a mask of 128.
        created(S + ",AccessControlList=107 aclEntries=[" + ipv6Entry + "]");
        assertEquals("done addEntry", node.execute("action " + acl + " addEntry "
                + String.format(ACL_ENTRY, "10.106.0.10", 32, "10.8.0.0") + " 1"));
        // The added entry appears with remoteIpAddress unquoted, although the format quotes it.
        assertTrue(get(acl, "aclEntries").contains("remoteIpAddress=10.8.0.0"));
        // An IPv6 entry cannot join a list whose existing entries are IPv4.
        assertEquals("IllegalAttributeValueException: IllegalAttributeValue: msg: In ACL entry , the address must be"
                + " of the same IP version as the existing ACL entries , moType: AccessControlList",
                node.execute("action " + acl + " addEntry " + ipv6Entry + " 1"));
        assertEquals("done removeEntry", node.execute("action " + acl + " removeEntry 1"));
        String ipInterface = ipInterface(106);
        // An IpInterface accepts only an IPv4 ACL, so the IPv6 list 107 is refused and list 106 is
        // accepted.
        assertEquals("IllegalAttributeValueException: IllegalAttributeValue: msg: IpInterface can refer to"
                + " AccessControlListMO which contains Ipv4 addresses only, moType: IpInterface", node.execute("set "
                + ipInterface + " accessControlListRef=" + S + ",AccessControlList=107"));
        assertEquals("set " + ipInterface, node.execute("set " + ipInterface + " accessControlListRef=" + acl));
        // Once the IpInterface references it, the ACL cannot be deleted.
        assertEquals("MoReservedNotDeletableException: MoReservedNotDeletable: mo: " + acl,
                node.execute("delete " + acl));
        assertEquals("set " + acl, node.execute("set " + acl + " bypassNdpAndMld=false"));
        recovered(acl);
        assertEquals("false", get(acl, "bypassNdpAndMld"));
        assertEquals("10.9.0.0", get(acl, "aclEntries").split("remoteIpAddress=")[1].split(",")[0]);
        assertEquals("deleted " + S + ",AccessControlList=107", node.execute("delete " + S + ",AccessControlList=107"));
    }

    @Test
    public void ipv6AndIcmpJob() {
        String ipv6 = S + ",Ipv6=1";
        String icmp = S + ",Icmp=1";
        created(ipv6 + " featureState=1");
        // Only one Ipv6 MO is allowed under IpSystem.
        assertTrue(node.execute("create " + S + ",Ipv6=2").startsWith("MaxNumberExceededException"));
        // Icmp already exists after the Ipv6 create, because list returns its LDN even though the
        // test never created it.
        assertEquals(icmp, node.execute("list " + icmp));
        // Icmp can neither be created nor deleted by hand.
        assertEquals("MoCanNotBeCreatedException: Icmp", node.execute("create " + S + ",Icmp=2"));
        assertEquals("0", get(ipv6, "licenseState"));
        node.execute("fro " + icmp + " icmpStatsIpVersion=2 pmIcmpStatsInMsgs=4");
        assertEquals("2", get(icmp, "icmpStatsIpVersion"));
        assertEquals("4", get(icmp, "pmIcmpStatsInMsgs"));
        assertEquals("set " + icmp, node.execute("set " + icmp + " userLabel=\"icmp\""));
        assertEquals("set " + ipv6, node.execute("set " + ipv6 + " userLabel=\"ipv6\""));
        assertEquals("UndeletableMoException: " + icmp, node.execute("delete " + icmp));
        recovered(ipv6, icmp);
        assertEquals("icmp", get(icmp, "userLabel"));
        assertEquals("ipv6", get(ipv6, "userLabel"));
        // Deleting Ipv6 also removes Icmp, which the empty list reply then confirms.
        assertEquals("deleted " + ipv6, node.execute("delete " + ipv6));
        assertEquals("", node.execute("list " + icmp));
    }

    @Test
    public void ipv6InterfaceJob() {
        String ipv6Interface = ipv6Interface(107);
        // An mtu of 1000 is refused for an Ipv6Interface, while 1400 and, later, 1600 are
        // accepted. Calling gigaBitEthernet(108) twice reuses the same GigaBitEthernet.
        assertEquals("ValueOutOfRangeException: mtu, Ipv6Interface", node.execute("create " + S
                + ",Ipv6Interface=108 ethernetRef=" + gigaBitEthernet(108) + " mtu=1000"));
        created(S + ",Ipv6Interface=108 ethernetRef=" + gigaBitEthernet(108) + " mtu=1400");
        node.execute("fro " + ipv6Interface + " operationalState=1 interfaceName=\"eth0\" pmIpIfStatsInDiscards=3");
        assertEquals("eth0", get(ipv6Interface, "interfaceName"));
        assertEquals("3", get(ipv6Interface, "pmIpIfStatsInDiscards"));
        assertEquals("set " + ipv6Interface, node.execute("set " + ipv6Interface + " mtu=1600"));
        recovered(ipv6Interface);
        assertEquals("1600", get(ipv6Interface, "mtu"));
        assertEquals("deleted " + S + ",Ipv6Interface=108", node.execute("delete " + S + ",Ipv6Interface=108"));
    }

    @Test
    public void defaultRouterJob() {
        String ipv6Interface = ipv6Interface(109);
        String router = ipv6Interface + ",DefaultRouter=1";
        // Link-local next hops (fe80::) are accepted, and priority may be given at create.
        created(router + " nextHopIpAddr=fe80::1");
        created(ipv6Interface + ",DefaultRouter=2 nextHopIpAddr=fe80::2 priority=2");
        // An IPv4 next hop is refused outright.
        assertEquals("IllegalAttributeValueException: IllegalAttributeValue: msg: Only Ipv6 address format is"
                + " supported for nextHopIpAddr, moType: DefaultRouter", node.execute("create " + ipv6Interface
                + ",DefaultRouter=3 nextHopIpAddr=10.109.0.1"));
        // The existing routers use link-local addresses, so a global 2001:db8:: next hop is
        // refused as a different address type.
        assertEquals("IllegalAttributeValueException: IllegalAttributeValue: msg: The address type for nextHopIpAddr"
                + " must be the same for all DefaultRouter MOs for the same Ipv6Interface MO , moType: DefaultRouter",
                node.execute("create " + ipv6Interface + ",DefaultRouter=3 nextHopIpAddr=2001:db8::1"));
        node.execute("fro " + router + " active=true defaultRouterState=1 pmNoOfFailedPingsDefaultRouter=2");
        assertEquals("true", get(router, "active"));
        assertEquals("2", get(router, "pmNoOfFailedPingsDefaultRouter"));
        // priority can be given at create but not set later.
        assertEquals("NoSuchAttributeException: priority, DefaultRouter", node.execute("set " + router
                + " priority=3"));
        assertEquals("set " + router, node.execute("set " + router + " userLabel=\"router\""));
        recovered(router);
        assertEquals("router", get(router, "userLabel"));
        assertEquals("fe80::1", get(router, "nextHopIpAddr"));
        assertEquals("deleted " + router, node.execute("delete " + router));
    }

    @Test
    public void pathSupervisionJob() {
        String ipv6Interface = ipv6Interface(110);
        String rps = S + ",RpsProfile=110";
        // The RpsProfile is created without attributes and serves as the supervision method for
        // both PathSupervision MOs.
        created(rps);
        String supervision = ipv6Interface + ",PathSupervision=1";
        // A link-local ownIpAddress is refused; it must be a global address.
        assertEquals("IllegalAttributeValueException: IllegalAttributeValue: msg: Address should be global if"
                + " specified ownIpAddress, moType: PathSupervision", node.execute("create " + supervision
                + " ownIpAddress=fe80::10 supervisionMethodMoRef=" + rps));
        created(supervision + " ownIpAddress=2001:db8::10 linkSide=0 supervisionMethodMoRef=" + rps);
        created(ipv6Interface + ",PathSupervision=2 ownIpAddress=2001:db8::11 linkSide=1 supervisionMethodMoRef="
                + rps);
        // After two PathSupervision MOs with linkSide 0 and 1, a third is refused by the count
        // limit.
        assertTrue(node.execute("create " + ipv6Interface + ",PathSupervision=3 supervisionMethodMoRef=" + rps)
                .startsWith("MaxNumberExceededException"));
        assertEquals(rps, get(supervision, "supervisionMethodMoRef"));
        assertEquals("set " + supervision, node.execute("set " + supervision + " userLabel=\"path\""));
        recovered(supervision);
        assertEquals("path", get(supervision, "userLabel"));
        assertEquals("2001:db8::10", get(supervision, "ownIpAddress"));
        assertEquals("deleted " + supervision, node.execute("delete " + supervision));
    }

    @Test
    public void dscpGroupJob() {
        String group = ipInterface(111) + ",DscpGroup=1";
        // ipInterface(111) and ipv6Interface(111) both call gigaBitEthernet(111), so both
        // DscpGroups end up under interfaces on the same GigaBitEthernet.
        String ipv6Group = ipv6Interface(111) + ",DscpGroup=1";
        created(group + " dscpValues=[46,10]");
        created(ipv6Group + " dscpValues=[10] samplingInterval=60");
        // A repeated value within dscpValues is refused.
        assertEquals("AttrValueNotUniqueException: AttrValueNotUnique: msg: dscpValues, moType: DscpGroup",
                node.execute("create " + S + ",Ipv6Interface=111,DscpGroup=2 dscpValues=[10,10]"));
        // A DscpGroup may not sit directly under IpSystem.
        assertEquals("IllegalParentException: IpSystem", node.execute("create " + S + ",DscpGroup=1 dscpValues=[1]"));
        // dscpValues keeps the order given at create.
        assertEquals("[46,10]", get(group, "dscpValues"));
        assertEquals("set " + group, node.execute("set " + group + " samplingInterval=30"));
        recovered(group, ipv6Group);
        assertEquals("30", get(group, "samplingInterval"));
        assertEquals("deleted " + ipv6Group, node.execute("delete " + ipv6Group));
    }

    @Test
    public void ipFlowMonitorJob() {
        String monitor = ipInterface(112) + ",IpFlowMonitor=1";
        String ipv6Interface = ipv6Interface(112);
        // An IpFlowMonitor under an IPv4 IpInterface requires an IPv4 remoteIpAddress, while the
        // one under the Ipv6Interface below takes IPv6.
        assertEquals("IpFormatException: IpFormat: msg: The address 2001:db8::20 is not a valid Ipv4 address."
                + " IpFlowMonitor with parent IpInterface should have Ipv4 address.", node.execute("create "
                + monitor + " dscpValue=[46] remoteIpAddress=2001:db8::20"));
        created(monitor + " dscpValue=[46] remoteIpAddress=10.9.0.1");
        created(ipv6Interface + ",IpFlowMonitor=1 dscpValue=[46,10] remoteIpAddress=2001:db8::20");
        node.execute("fro " + monitor + " pmIpFlowMaxInBitrate=900");
        assertEquals("900", get(monitor, "pmIpFlowMaxInBitrate"));
        assertEquals("set " + monitor, node.execute("set " + monitor + " samplingInterval=60"));
        recovered(monitor);
        assertEquals("60", get(monitor, "samplingInterval"));
        assertEquals("10.9.0.1", get(monitor, "remoteIpAddress"));
        assertEquals("deleted " + monitor, node.execute("delete " + monitor));
    }

    @Test
    public void multicastListenerJob() {
        String listener = S + ",MulticastListener=1";
        String ipInterface = ipInterface(113);
        String ipv6Interface = ipv6Interface(113);
        assertEquals("AttrMissingAtCreateException: multicastInterfaceRef, MulticastListener",
                node.execute("create " + listener));
        // A single listener can reference IPv4 and IPv6 interfaces in the same list.
        created(listener + " multicastInterfaceRef=[" + ipInterface + "," + ipv6Interface + "]");
        // Only one MulticastListener is allowed.
        assertTrue(node.execute("create " + S + ",MulticastListener=2 multicastInterfaceRef=[" + ipInterface + "]")
                .startsWith("MaxNumberExceededException"));
        // Each referenced interface records the listener in reservedBy, and deleting the listener
        // clears it.
        assertEquals("[" + listener + "]", get(ipv6Interface, "reservedBy"));
        assertEquals("set " + listener, node.execute("set " + listener + " userLabel=\"listener\""));
        recovered(listener);
        assertEquals("[" + ipInterface + "," + ipv6Interface + "]", get(listener, "multicastInterfaceRef"));
        assertEquals("deleted " + listener, node.execute("delete " + listener));
        assertEquals("[]", get(ipv6Interface, "reservedBy"));
    }

    @Test
    public void dhcpIpInterfaceTakesNoAddressesAndNeedsItsOwnVid() {
        String gigaBitEthernet = gigaBitEthernet(114);
        // The reply names configurationMode=1 as DHCP, and in that mode address attributes must
        // not be supplied at create.
        assertEquals("IllegalAttributeValueException: IllegalAttributeValue: msg: For configurationMode=DHCP, these"
                + " attributes are ReadOnly and should not be supplied in create request. defaultRouter0,"
                + " defaultRouter1, defaultRouter2, networkPrefixLength and ownIpAddressActive., moType: IpInterface",
                node.execute("create " + gigaBitEthernet + ",IpInterface=1 configurationMode=1"
                        + " ownIpAddressActive=10.114.0.10"));
        created(gigaBitEthernet + ",IpInterface=1 configurationMode=1 vLan=true vid=114");
        // A second DHCP IpInterface on the same vid 114 is refused.
        assertEquals("AttrValueNotUniqueException: AttrValueNotUnique: msg:  Not possible to create/set DHCP"
                + " IpInterface. Vid not unique., moType: IpInterface", node.execute("create " + gigaBitEthernet
                + ",IpInterface=2 configurationMode=1 vLan=true vid=114"));
        // While in DHCP mode, defaultRouter1 cannot be set either.
        assertEquals("OperationNotAllowedException: OperationNotAllowed: msg: Set defaultRouter1 when"
                + " configurationMode is DHCP is not allowed., moType: IpInterface", node.execute("set "
                + gigaBitEthernet + ",IpInterface=1 defaultRouter1=10.114.0.2"));
    }
}
