// Stand-in for the node platform's PM application (outside code): MO type -> list of the MO types
// of the PM FRO proxies started for it (filled by PmAppPortalImpl.startProxy).
package se.elnolia.cello.pmapp;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ExtendedMoTypeHandler {
    private static final Map MO_TYPES = new ConcurrentHashMap();

    public static Map getMoTypeMap() {
        return MO_TYPES;
    }
}
