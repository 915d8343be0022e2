/*
 * Drives the Ethernet and board managed objects of a Node running IpTransportMgr through its text
 * commands and checks the exact reply strings. One static node serves every test, so each test
 * works under its own PlugInUnit numbers (201, 211, 221 and so on) and its MOs stay apart whatever
 * the test order. startNode first builds Equipment, SwManagement and a LoadModule, which et,
 * gigaBit and the Program tests rely on. Most tests then run the same cycle: they create, check
 * refused creates, write values with fro and read them with get, set, restart and check what was
 * recovered, and delete.
 */
package se.elnolia.cello.iptransport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import se.elnolia.cello.node.Node;

/**
 * The MO jobs of the Ethernet and board MOs from the start, against the FRO stand-in.
 */
public class EthernetJobsTest {

    /**
     * IpSystem parent under which the EthernetOamLocalMep MOs are created, with ids that match
     * their test's PlugInUnit numbers.
     */
    private static final String S = "ManagedElement=1,IpSystem=1";

    /**
     * LoadModule built once in startNode, so every Program create in this class can name it
     * through loadModule.
     */
    private static final String LM = "ManagedElement=1,SwManagement=1,LoadModule=1";

    /**
     * No test resets the node, so MOs that one test leaves behind stay for the tests after it.
     */
    private static Node node;

    @BeforeClass
    public static void startNode() {
        node = new Node("se.elnolia.cello.iptransport.IpTransportMgr");
        node.execute("create ManagedElement=1,Equipment=1");
        node.execute("create ManagedElement=1,SwManagement=1");
        // The Program tests read loaderType back from a Program as 1, the same value given to this
        // LoadModule.
        node.execute("create " + LM + " loaderType=1 oseProgramHeapSize=0 oseProgramPoolSize=0 oseProgramLoadClass=2"
                + " loadModuleFilePath=\"/c/lm1\" productData={productNumber=\"CXC1\",productRevision=\"R1A\"}");
    }

    /** Makes PlugInUnit=n with an ExchangeTerminalIp; @return the ExchangeTerminalIp */
    private static String et(int n) {
        String piu = "ManagedElement=1,Equipment=1,PlugInUnit=" + n;
        node.execute("create " + piu);
        // The PlugInUnit create reply is ignored, but the ExchangeTerminalIp reply is asserted, so
        // the calling test fails if that create does not answer exactly "created <ldn>".
        assertEquals("created " + piu + ",ExchangeTerminalIp=1", node.execute("create " + piu + ",ExchangeTerminalIp=1"));
        return piu + ",ExchangeTerminalIp=1";
    }

    /** Makes et(n) with a GigaBitEthernet; @return the GigaBitEthernet */
    private static String gigaBit(int n) {
        // Builds on et(n), so one call makes PlugInUnit=n, its ExchangeTerminalIp and the
        // GigaBitEthernet.
        String gigaBit = et(n) + ",GigaBitEthernet=1";
        assertEquals("created " + gigaBit, node.execute("create " + gigaBit));
        return gigaBit;
    }

    private static String get(String ldn, String attribute) {
        // The get reply puts each attribute on an indented line "\n  name=value", and splitting
        // with limit 2 keeps everything after "name=" to the end of the reply. For example, a
        // reply ending "\n  userLabel=et" gives "et", without the quotes used in set. If the
        // attribute is missing, index 1 does not exist and the test fails with an exception.
        return node.execute("get " + ldn + " " + attribute).split("\n  " + attribute + "=", 2)[1];
    }

    @Test
    public void exchangeTerminalIpJob() {
        String et = et(201);
        String piuDevice = "ManagedElement=1,Equipment=1,PlugInUnit=202,PiuDevice=1";
        node.execute("create ManagedElement=1,Equipment=1,PlugInUnit=202");
        node.execute("create " + piuDevice);
        // An ExchangeTerminalIp is accepted under a PiuDevice as well as directly under a
        // PlugInUnit.
        assertEquals("created " + piuDevice + ",ExchangeTerminalIp=1", node.execute("create " + piuDevice
                + ",ExchangeTerminalIp=1 userLabel=\"on a device\""));
        // PlugInUnit=201 already holds ExchangeTerminalIp=1 from et(201), so a second one breaks
        // the limit of one per PlugInUnit.
        assertEquals("MaxNumberExceededException: MaxNumberExceeded: ExchangeTerminalIp, Max number of this MO is"
                + " exceeded. Max number=1, parent=PlugInUnit", node.execute("create ManagedElement=1,Equipment=1,"
                + "PlugInUnit=201,ExchangeTerminalIp=2"));
        // Equipment is not a valid parent, so the reply names the parent type that was refused.
        assertEquals("IllegalParentException: Equipment", node.execute("create ManagedElement=1,Equipment=1,"
                + "ExchangeTerminalIp=1"));
        // fro writes operationalState onto the MO, and get then reads it back.
        node.execute("fro " + et + " operationalState=1");
        assertEquals("1", get(et, "operationalState"));
        assertEquals("set " + et, node.execute("set " + et + " userLabel=\"et\""));
        // restart prints one "recovered <ldn>" line for each MO it brings back, so the set
        // userLabel must survive the restart.
        assertTrue(node.execute("restart").contains("recovered " + et));
        assertEquals("et", get(et, "userLabel"));
        // Only the PiuDevice copy is deleted; the ExchangeTerminalIp under PlugInUnit=201 remains
        // on the shared node.
        assertEquals("deleted " + piuDevice + ",ExchangeTerminalIp=1", node.execute("delete " + piuDevice
                + ",ExchangeTerminalIp=1"));
    }

    @Test
    public void gigaBitEthernetJob() {
        String gigaBit = gigaBit(211);
        String second = et(212) + ",GigaBitEthernet=1";
        // frameFormat can be given at create as well as changed later with set.
        assertEquals("created " + second, node.execute("create " + second + " frameFormat=1"));
        // Replacing "Ethernet=1" with "Ethernet=2" aims a second GigaBitEthernet at the same
        // ExchangeTerminalIp, which allows only one.
        assertEquals("MaxNumberExceededException: MaxNumberExceeded: GigaBitEthernet, Max number of this MO is exceeded."
                + " Max number=1, parent=ExchangeTerminalIp", node.execute("create " + gigaBit.replace("Ethernet=1",
                "Ethernet=2")));
        node.execute("fro " + gigaBit + " operationalState=1 pmIfInOctetsLink1Hi=5");
        assertEquals("1", get(gigaBit, "operationalState"));
        assertEquals("5", get(gigaBit, "pmIfInOctetsLink1Hi"));
        assertEquals("set " + gigaBit, node.execute("set " + gigaBit + " frameFormat=1 userLabel=\"gig\""));
        // setDscpPbit takes a dscp and a pbit, and its effect shows up as the entry
        // {dscp=46,pbit=3} in dscpPbitMap.
        assertEquals("done setDscpPbit", node.execute("action " + gigaBit + " setDscpPbit 46 3"));
        assertTrue(get(gigaBit, "dscpPbitMap").contains("{dscp=46,pbit=3}"));
        assertTrue(node.execute("restart").contains("recovered " + gigaBit));
        assertEquals("1", get(gigaBit, "frameFormat"));
        assertEquals("gig", get(gigaBit, "userLabel"));
        assertEquals("deleted " + gigaBit, node.execute("delete " + gigaBit));
    }

    @Test
    public void internalEthernetPortJob() {
        String et = et(221);
        String port = et + ",InternalEthernetPort=1";
        String ethernetSwitch = et + ",EthernetSwitch=1";
        node.execute("create " + ethernetSwitch);
        // ethernetSwitchRef is mandatory at create, so a bare create is refused.
        assertEquals("AttrMissingAtCreateException: ethernetSwitchRef, InternalEthernetPort",
                node.execute("create " + port));
        // et(222) makes a different ExchangeTerminalIp, and a port there may not reference the
        // switch under PlugInUnit=221.
        assertEquals("MoCanNotBeCreatedException: Reference to EthernetSwitch under a different parent is not allowed"
                + " for InternalEthernetPort", node.execute("create " + et(222) + ",InternalEthernetPort=1"
                + " ethernetSwitchRef=" + ethernetSwitch));
        assertEquals("created " + port, node.execute("create " + port + " ethernetSwitchRef=" + ethernetSwitch));
        // The referenced switch records the port in reservedBy, and deleting the port empties it
        // again.
        assertEquals("[" + port + "]", get(ethernetSwitch, "reservedBy"));
        node.execute("fro " + port + " macAddress=\"00:01:02:03:04:05\" pmIfInErrors=4");
        assertEquals("00:01:02:03:04:05", get(port, "macAddress"));
        assertEquals("4", get(port, "pmIfInErrors"));
        assertEquals("set " + port, node.execute("set " + port + " frameFormat=1 configPbitArp=2"));
        assertEquals("done setDscpPbit", node.execute("action " + port + " setDscpPbit 46 2"));
        // A dscp of 64 is refused, while 46 was accepted in the line before.
        assertEquals("ValueOutOfRangeException: dscp, InternalEthernetPort", node.execute("action " + port
                + " setDscpPbit 64 2"));
        assertTrue(node.execute("restart").contains("recovered " + port));
        assertEquals("2", get(port, "configPbitArp"));
        assertEquals("deleted " + port, node.execute("delete " + port));
        assertEquals("[]", get(ethernetSwitch, "reservedBy"));
    }

    @Test
    public void fastEthernetJob() {
        String gpu = "ManagedElement=1,Equipment=1,PlugInUnit=231,GeneralProcessorUnit=1";
        String fast = gpu + ",FastEthernet=1";
        node.execute("create ManagedElement=1,Equipment=1,PlugInUnit=231");
        node.execute("create " + gpu);
        // 300 is not a valid octet, so the address check refuses the create before any
        // FastEthernet exists.
        assertEquals("IpFormatException: IpFormat: msg: The address 10.231.0.300 is not a valid IP address", node
                .execute("create " + fast + " networkPrefixLength=24 defaultRouter=10.231.0.300"));
        assertEquals("created " + fast, node.execute("create " + fast + " networkPrefixLength=24"
                + " defaultRouter=10.231.0.1"));
        assertEquals("MaxNumberExceededException: MaxNumberExceeded: FastEthernet, Max number of this MO is exceeded."
                + " Max number=1, parent=GeneralProcessorUnit", node.execute("create " + gpu + ",FastEthernet=2"
                + " networkPrefixLength=24 defaultRouter=10.231.0.1"));
        node.execute("fro " + fast + " operationalState=1 pmIfInErrors=3");
        assertEquals("1", get(fast, "operationalState"));
        assertEquals("3", get(fast, "pmIfInErrors"));
        assertEquals("10.231.0.0", get(fast, "subnet"));
        // The set changes mtu and defaultRouter together, and both values are checked again after
        // the restart.
        assertEquals("set " + fast, node.execute("set " + fast + " mtu=1000 defaultRouter=10.231.0.2"));
        assertTrue(node.execute("restart").contains("recovered " + fast));
        assertEquals("1000", get(fast, "mtu"));
        assertEquals("10.231.0.2", get(fast, "defaultRouter"));
        assertEquals("deleted " + fast, node.execute("delete " + fast));
    }

    @Test
    public void programJob() {
        String et = et(241);
        String program = et + ",Program=1";
        assertEquals("created " + program, node.execute("create " + program + " loadModule=" + LM));
        // startState can be given at create; a later set of startState=1 on Program=1 is checked
        // after the restart.
        assertEquals("created " + et + ",Program=2", node.execute("create " + et + ",Program=2 loadModule=" + LM
                + " startState=1"));
        // loadModule is mandatory, so a Program without it is refused.
        assertEquals("AttrMissingAtCreateException: loadModule, Program", node.execute("create " + et + ",Program=3"));
        node.execute("fro " + program + " operationalState=1");
        assertEquals("1", get(program, "operationalState"));
        assertEquals("1", get(program, "loaderType"));
        assertEquals("set " + program, node.execute("set " + program + " userLabel=\"pgm\" startState=1"));
        // Every one of the three program actions is refused for a Program under an
        // ExchangeTerminalIp.
        for (String action : new String[] {"restart", "startImmediate", "stopImmediate"}) {
            assertEquals("ActionNotAllowedException: ActionNotAllowed: moType: Program, msg: This action is not valid"
                    + " for programs on this board: ExchangeTerminalIp", node.execute("action " + program + " " + action));
        }
        assertTrue(node.execute("restart").contains("recovered " + program));
        assertEquals("pgm", get(program, "userLabel"));
        assertEquals("1", get(program, "startState"));
        // Program=1 and the ExchangeTerminalIp are left on the node.
        assertEquals("deleted " + et + ",Program=2", node.execute("delete " + et + ",Program=2"));
    }

    @Test
    public void ethernetOamMepJobs() {
        String gigaBit = gigaBit(251);
        String local = S + ",EthernetOamLocalMep=251";
        String remote = local + ",EthernetOamRemoteMep=1";
        // ethernetRef is mandatory at create, even when the other attributes are given.
        assertEquals("AttrMissingAtCreateException: ethernetRef, EthernetOamLocalMep", node.execute("create " + local
                + " maintenanceDomainLevel=3 vLan=true"));
        // An ethernetRef that points at a PlugInUnit instead of an Ethernet MO is refused.
        assertEquals("IllegalParentException: EthernetOamLocalMep", node.execute("create " + local
                + " ethernetRef=ManagedElement=1,Equipment=1,PlugInUnit=251 maintenanceDomainLevel=3 vLan=true"));
        assertEquals("created " + local, node.execute("create " + local + " ethernetRef=" + gigaBit
                + " maintenanceDomainLevel=3 vLan=true vid=251"));
        // A second local MEP on the same GigaBitEthernet and vid is accepted because its
        // maintenanceDomainLevel (4) differs from the first one's (3).
        assertEquals("created " + S + ",EthernetOamLocalMep=252", node.execute("create " + S + ",EthernetOamLocalMep=252"
                + " ethernetRef=" + gigaBit + " maintenanceDomainLevel=4 vLan=true vid=251"));
        // reservedBy lists both referencing MEPs in the order they were created.
        assertEquals("[" + local + "," + S + ",EthernetOamLocalMep=252]", get(gigaBit, "reservedBy"));
        // The actionLoopBack and actionLinkTrace texts written here are exactly what the loopBack
        // and linkTrace actions return below.
        node.execute("fro " + local + " operationalState=1 actionLoopBack=\"loopback ok\" actionLinkTrace=\"trace ok\""
                + " pmDot1agCfmMepLbrIn=12");
        assertEquals("12", get(local, "pmDot1agCfmMepLbrIn"));
        assertEquals("loopback ok", node.execute("action " + local + " loopBack 00:11:22:33:44:55"));
        assertEquals("trace ok", node.execute("action " + local + " linkTrace 00:11:22:33:44:55"));
        assertEquals("set " + local, node.execute("set " + local + " mepIdentifier=7 userLabel=\"mep\""));
        // Remote MEPs sit under a local MEP, and each create needs its own mepIdentifier.
        assertEquals("created " + remote, node.execute("create " + remote + " mepIdentifier=8"));
        assertEquals("created " + local + ",EthernetOamRemoteMep=2", node.execute("create " + local
                + ",EthernetOamRemoteMep=2 mepIdentifier=9"));
        assertEquals("AttrMissingAtCreateException: mepIdentifier, EthernetOamRemoteMep", node.execute("create " + local
                + ",EthernetOamRemoteMep=3"));
        assertEquals("set " + remote, node.execute("set " + remote + " userLabel=\"rmep\""));
        assertTrue(node.execute("restart").contains("recovered " + remote));
        assertEquals("7", get(local, "mepIdentifier"));
        assertEquals("rmep", get(remote, "userLabel"));
        assertEquals("deleted " + remote, node.execute("delete " + remote));
        // The local MEP and its EthernetOamRemoteMep=2 are left on the node.
        assertEquals("deleted " + S + ",EthernetOamLocalMep=252", node.execute("delete " + S + ",EthernetOamLocalMep=252"));
    }

    @Test
    public void localMepsAreUniquePerDomainLevelAndVlan() {
        String gigaBit = gigaBit(261);
        String local = S + ",EthernetOamLocalMep=261";
        node.execute("create " + local + " ethernetRef=" + gigaBit + " maintenanceDomainLevel=5 vLan=true vid=261");
        // The second MEP repeats level 5 and vid 261 on the same GigaBitEthernet, so uniqueness
        // per level and VLAN refuses it.
        assertEquals("AttrValueNotUniqueException: AttrValueNotUnique: msg: For each value of maintenanceDomainLevel, only"
                + " one EthernetOamLocalMep MO can be configured for each VLAN, moType: maintenanceDomainLevel", node
                .execute("create " + S + ",EthernetOamLocalMep=262 ethernetRef=" + gigaBit
                + " maintenanceDomainLevel=5 vLan=true vid=261"));
        // The reply ties maintenanceAssociationType=0 to PRIMARY_VID, which requires vLan=true, so
        // this set is refused as a whole.
        assertEquals("IllegalAttributeValueException: IllegalAttributeValue: msg: If the attribute"
                + " maintenanceAssociationType is set to PRIMARY_VID, the attribute vLan must be set to true, moType:"
                + " vLan, attr: EthernetOamLocalMep", node.execute("set " + local
                + " vLan=false maintenanceAssociationType=0"));
        assertEquals("WrongAttributeTypeException: mepIdentifier, EthernetOamRemoteMep", node.execute("create " + local
                + ",EthernetOamRemoteMep=1 mepIdentifier=1"));
    }

    @Test
    public void llcSnapFrameFormatNeedsSmallMtus() {
        String gigaBit = gigaBit(271);
        // The IpInterface is created without an mtu, and the refusal below reports its value as
        // 1500.
        assertEquals("created " + gigaBit + ",IpInterface=1", node.execute("create " + gigaBit + ",IpInterface=1"
                + " defaultRouter0=10.171.0.1 networkPrefixLength=24 ownIpAddressActive=10.171.0.10"
                + " ownIpAddressPassive=10.171.0.11"));
        // Setting frameFormat=1 on the GigaBitEthernet checks the mtu of its IpInterface children
        // against the limit of 1492.
        assertEquals("ValueOutOfRangeException: mtu in IpInterface is set to 1500. The value on mtu can not exceed 1492"
                + " when changing frameFormat to 1, GigaBitEthernet", node.execute("set " + gigaBit + " frameFormat=1"));
        node.execute("set " + gigaBit + ",IpInterface=1 mtu=1400");
        // With the child mtu lowered to 1400, the same frameFormat change is accepted.
        assertEquals("set " + gigaBit, node.execute("set " + gigaBit + " frameFormat=1"));
    }

    @Test
    public void deletingAnExchangeTerminalIpDeletesItsPrograms() {
        String et = et(281);
        node.execute("create " + et + ",Program=1 loadModule=" + LM);
        // The delete succeeds even though the ExchangeTerminalIp still has a Program child.
        assertEquals("deleted " + et, node.execute("delete " + et));
        // An empty list reply shows that the ExchangeTerminalIp and its Program are both gone.
        assertEquals("", node.execute("list " + et));
    }
}
