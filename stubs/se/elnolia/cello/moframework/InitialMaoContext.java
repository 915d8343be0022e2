// Stand-in for the node platform's MO framework (outside code): what the platform gives a factory
// for its MOs, the making of their stored data and the service repository.
package se.elnolia.cello.moframework;

import se.elnolia.cello.support.servloc.ServiceLocatorFacade;
import se.elnolia.cello.transaction.Coordinator;

public class InitialMaoContext {

    public MoData createMoData(String ldn, String type, boolean persistent, Coordinator coordinator) {
        return new MoData(ldn, type, persistent, coordinator);
    }

    public ServiceLocatorFacade.Repository getServiceRepository() {
        return ServiceLocatorFacade.getRepository();
    }
}
