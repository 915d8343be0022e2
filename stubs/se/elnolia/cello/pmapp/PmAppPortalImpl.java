// Stand-in for the node platform's PM application portal (outside code): startProxy creates the
// PM FRO proxies of the bundles through the program's OsePmFroProxyFactory and records their MO
// types for the MO type in ExtendedMoTypeHandler; the life-cycle listener keeps the LDNs of the
// MOs with PM counters (the PM application's scanner list).
package se.elnolia.cello.pmapp;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import se.elnolia.cello.maofro.proxy.TagNameDictionaryException;
import se.elnolia.cello.pmapp.fropxy.GenericPmFroProxy;
import se.elnolia.cello.pmapp.fropxy.GenericPmFroProxyFactory;
import se.elnolia.cello.pmapp.fropxy.OsePmFroProxyFactory;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.support.thread.ActionListener;

public class PmAppPortalImpl implements PmAppPortal {
    private static final PmAppPortalImpl INSTANCE = new PmAppPortalImpl();
    private static final Set<String> PM_MOS = ConcurrentHashMap.newKeySet();

    public static PmAppPortal create() {
        return INSTANCE;
    }

    public synchronized void startProxy(String moType, String[] bundles) {
        List types = (List) ExtendedMoTypeHandler.getMoTypeMap().computeIfAbsent(moType, k -> new ArrayList());
        for (String bundle : bundles) {
            try {
                GenericPmFroProxy proxy = getGenericPmFroProxyFactory().create(bundle);
                for (String type : proxy.getMoTypes()) {
                    if (!types.contains(type)) {
                        types.add(type);
                    }
                }
            } catch (TagNameDictionaryException | RuntimeException e) {
                MessageLog.traceError(getClass(), "PM proxy " + bundle + " for " + moType + " not started", e);
            }
        }
    }

    public boolean hasGenericPmProxy(String moType) {
        return ExtendedMoTypeHandler.getMoTypeMap().containsKey(moType);
    }

    public GenericPmFroProxyFactory getGenericPmFroProxyFactory() {
        return OsePmFroProxyFactory.getInstance();
    }

    public ActionListener getMoLifeCycleListener() {
        return event -> {
            if (event.getID() == ObjectLifeCycleEvent.CREATED) {
                PM_MOS.add(event.getActionCommand());
            } else {
                PM_MOS.remove(event.getActionCommand());
            }
            MessageLog.trace(5, PmAppPortalImpl.class, "PM MOs: " + PM_MOS);
        };
    }
}
