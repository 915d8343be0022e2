// Stand-in for OSE's name server as the node platform wraps it (outside code): service name ->
// OseProcess. Observers are told on a notifier thread of their own, in order: serviceAdded when
// the name is registered (or at once when they subscribe to a registered name), serviceRemoved
// when it is unregistered; awaitObservers waits for them. register/unregister are the hook for in-JVM stand-in services (see
// enea.ose.system.OseProcess).
package se.elnolia.cello.support.sigutil;

import enea.ose.system.OseProcess;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import se.elnolia.cello.support.debug.MessageLog;

public class OseNameServer {
    private static final Map<String, OseProcess> NAMES = new HashMap<String, OseProcess>();
    private static final Map<String, List<SubscriptionObserver>> OBSERVERS =
        new HashMap<String, List<SubscriptionObserver>>();
    private static final ExecutorService NOTIFIER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "OseNameServer");
        t.setDaemon(true);
        return t;
    });

    public static synchronized OseProcess lookup(String serviceName) {
        return NAMES.get(serviceName);
    }

    public static synchronized void addSubscriptionObserver(String serviceName,
            SubscriptionObserver observer) {
        OBSERVERS.computeIfAbsent(serviceName, k -> new ArrayList<SubscriptionObserver>()).add(observer);
        if (NAMES.containsKey(serviceName)) {
            tell(observer, serviceName, true);
        }
    }

    public static synchronized void register(String serviceName, OseProcess process) {
        NAMES.put(serviceName, process);
        tellAll(serviceName, true);
    }

    public static synchronized void unregister(String serviceName) {
        if (NAMES.remove(serviceName) != null) {
            tellAll(serviceName, false);
        }
    }

    /** Waits until the observers have been told of every name registered or unregistered so far. */
    public static void awaitObservers() throws Exception {
        NOTIFIER.submit(() -> { }).get();
    }

    private static void tellAll(String serviceName, boolean added) {
        for (SubscriptionObserver observer : OBSERVERS.getOrDefault(serviceName,
                new ArrayList<SubscriptionObserver>())) {
            tell(observer, serviceName, added);
        }
    }

    private static void tell(SubscriptionObserver observer, String serviceName, boolean added) {
        NOTIFIER.execute(() -> {
            try {
                if (added) {
                    observer.serviceAdded(serviceName);
                } else {
                    observer.serviceRemoved(serviceName);
                }
            } catch (RuntimeException e) {
                MessageLog.traceError(OseNameServer.class, "observer of " + serviceName + " failed", e);
            }
        });
    }
}
