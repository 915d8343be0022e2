// Stand-in for the node platform's service locator (outside code): services looked up by the
// interface they were added under.
package se.elnolia.cello.support.servloc;

import java.util.HashMap;
import java.util.Map;

import se.elnolia.cello.transaction.Coordinator;

public class ServiceLocatorFacade {

    private static final Repository REPOSITORY = new Repository();

    public static Repository getRepository() {
        return REPOSITORY;
    }

    /** The registry of services. */
    public static class Repository {

        private final Map<Class, Object> services = new HashMap<Class, Object>();

        public synchronized void addService(Object service, Class type, Coordinator coordinator) {
            services.put(type, service);
        }

        public synchronized void removeService(Object service, Class type, Coordinator coordinator) {
            services.remove(type, service);
        }

        public synchronized Object getService(Class type) {
            return services.get(type);
        }
    }
}
