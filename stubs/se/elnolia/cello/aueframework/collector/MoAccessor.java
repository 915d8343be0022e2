// Stand-in for the upgrade engine's (AUE framework's) MO accessor (outside code): reads the node's MOs
// from the platform's MO repository.
package se.elnolia.cello.aueframework.collector;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoRepository;

public class MoAccessor {

    /** @return the MO with that LDN, or null */
    public ManagedObject lookup(String ldn) {
        return MoRepository.instance().lookup(ldn);
    }

    /** @return the MOs of the type, or null when there is none */
    public MoIterator lookupType(String type) {
        return MoRepository.instance().lookupType(type);
    }
}
