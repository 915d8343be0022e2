/*
 * Creates an IP interface's MO chain one parent at a time, then attaches a DscpGroup and an
 * IpFlowMonitor to it. The fro command sets counter values on them, and get reads the values back.
 * Array counters come back as bracketed lists next to a plain value.
 */
package se.elnolia.cello.pmapp.fropxy;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import se.elnolia.cello.node.Node;

/**
 * Array PM counters, tagged "index:firstTag,lastTag" in the PM bundles, from the start against the FRO stand-in.
 */
public class PmArrayCountersTest {

    @Test
    public void dscpGroupAndIpFlowMonitorShowArrayCounters() {
        Node node = new Node("se.elnolia.cello.iptransport.IpTransportMgr");
        String piu = "ManagedElement=1,Equipment=1,PlugInUnit=301";
        String ipInterface = piu + ",ExchangeTerminalIp=1,GigaBitEthernet=1,IpInterface=1";
        // Each parent is created before its child.
        node.execute("create ManagedElement=1,Equipment=1");
        node.execute("create " + piu);
        node.execute("create " + piu + ",ExchangeTerminalIp=1");
        node.execute("create " + piu + ",ExchangeTerminalIp=1,GigaBitEthernet=1");
        node.execute("create " + ipInterface + " defaultRouter0=10.201.0.1 networkPrefixLength=24"
                + " ownIpAddressActive=10.201.0.10");
        node.execute("create " + ipInterface + ",DscpGroup=1 dscpValues=[46,10]");
        node.execute("create " + ipInterface + ",IpFlowMonitor=1 dscpValue=[46] remoteIpAddress=10.201.1.1");
        // fro sets counter values on the named MO; a value in brackets is an array, and a value
        // without brackets, like 900, is a single value.
        node.execute("fro " + ipInterface + ",DscpGroup=1 pmIfStatsDscpInOctets=[5,6,7]");
        node.execute("fro " + ipInterface + ",IpFlowMonitor=1 pmIpFlowMaxInBitrate=900 pmIpFlowInPkts=[1,2]");
        // The expected reply is the LDN on one line, then each counter as name=value indented two
        // spaces.
        assertEquals(ipInterface + ",DscpGroup=1\n  pmIfStatsDscpInOctets=[5,6,7]",
                node.execute("get " + ipInterface + ",DscpGroup=1 pmIfStatsDscpInOctets"));
        assertEquals(ipInterface + ",IpFlowMonitor=1\n  pmIpFlowInPkts=[1,2]\n  pmIpFlowMaxInBitrate=900",
                node.execute("get " + ipInterface + ",IpFlowMonitor=1 pmIpFlowInPkts pmIpFlowMaxInBitrate"));
    }
}
