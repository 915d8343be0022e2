/*
 * Provides a constant key-to-string table that is read through ListResourceBundle. The
 * serviceName, pvFirstWanted through pvThirdWanted and froType entries come first, followed by
 * interface attribute names mapped to string indices from "20" to "53". Lookups are exact and
 * case-sensitive, so IpInterfaceId must be requested with its capital I.
 */
package se.elnolia.cello.iptransport;

/**
 * MS model: E14 PV: R1A, R1A, R1A
 * 
 */
public class ipi_ip_interface_mi extends java.util.ListResourceBundle {

    /**
     * The values rise in listing order, except that no key maps to "43", so an index cannot be
     * inferred from an entry's position.
     */
    static final Object[][] CONTENTS = {
            { "serviceName", "IPI_IP_INTERFACE_SERVICE_NAME" },
            { "pvFirstWanted", "R1A" }, { "pvSecondWanted", "R1A" },
            { "pvThirdWanted", "R1A" }, { "froType", "E14" },
            { "defaultRouter0", "20" }, { "defaultRouter0State", "21" },
            { "defaultRouter1", "22" }, { "defaultRouter1State", "23" },
            { "defaultRouter2", "24" }, { "defaultRouter2State", "25" },
            { "defaultRouterPingInterval", "26" },
            { "defaultRouterTraffic", "27" }, { "maxNoOfFailedPings", "28" },
            { "maxWaitForPingReply", "29" }, { "networkPrefixLength", "30" },
            { "noOfPingsBeforeOk", "31" }, { "ownIpAddressActive", "32" },
            { "ownIpAddressPassive", "33" }, { "rps", "34" },
            { "switchBackTimer", "35" }, { "vid", "36" }, { "vLan", "37" },
            { "piuFroId", "38" }, { "lhFroId", "39" }, 
            { "operationalState", "40" },
            { "availabilityStatus", "41" },
            { "mtu", "42" },
            { "vlanRef", "44" },
            { "accessControlListRef", "45" },
            { "logging", "46" },
            { "IpInterfaceId", "47" },
            { "trafficSchedulerRef", "48" },
            { "linkType", "49" },
            { "configurationMode", "50" },
            { "dhcpClientIdentifier", "51" },
            { "clientIdentifier", "52" },
            { "clientIdentifierType", "53" }
            };

    /**
     * ListResourceBundle builds its key map from this array, and a null key or value in it would
     * make that step throw NullPointerException.
     */
    public java.lang.Object[][] getContents() {
        return CONTENTS;
    }
}
