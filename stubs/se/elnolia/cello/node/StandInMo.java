// Stand-in for the MOs of the node's other parts (outside code: TransportNetwork, Equipment, PlugInUnit,
// IpOam, SwManagement, ...): an attribute map filled by create and set, undone by a rollback. A type that
// this program casts to an outside interface gets a subclass implementing it, with a public constructor
// (ManagedObject parent, String type, String name, Coordinator), registered by StandInMo.register.
package se.elnolia.cello.node;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.InactiveTransactionException;
import se.elnolia.cello.transaction.Resource;

public class StandInMo extends ManagedObjectBase {

    private static final Map<String, Class<? extends StandInMo>> TYPES = new HashMap<String, Class<? extends StandInMo>>();

    static {
        for (String type : new String[] {"ManagedElement", "SystemFunctions", "TransportNetwork", "Equipment",
                "Subrack", "Slot", "PlugInUnit", "PiuDevice", "GeneralProcessorUnit", "IpOam", "Ip", "IpHostLink",
                "EthernetLink", "IpAtmLink", "SwManagement", "UpgradePackage", "LoadModule"}) {
            TYPES.put(type, StandInMo.class);
        }
    }

    private final Map<String, Object> attributes = new TreeMap<String, Object>();

    /** The attributes whose getter runs now: a getter that reads its own unset attribute ends there. */
    private final Set<String> reading = new HashSet<String>();

    public StandInMo(ManagedObject parent, String type, String name, Coordinator coordinator)
            throws MoNameAlreadyTakenException {
        super(parent, type, name, coordinator);
    }

    /** Makes the stand-ins of the type instances of the class. */
    public static void register(String type, Class<? extends StandInMo> standInClass) {
        TYPES.put(type, standInClass);
    }

    /** @return the new stand-in MO, or null when the type has no stand-in */
    static StandInMo create(ManagedObject parent, String type, String name, AttrList attributes,
            Coordinator coordinator) throws Exception {
        Class<? extends StandInMo> standInClass = TYPES.get(type);
        if (standInClass == null) {
            return null;
        }
        StandInMo mo = standInClass.getConstructor(ManagedObject.class, String.class, String.class,
                Coordinator.class).newInstance(parent, type, name, coordinator);
        for (int i = 0; i < attributes.size(); i++) {
            mo.setAttribute(attributes.getName(i), attributes.getValue(i), coordinator);
        }
        return mo;
    }

    /** @return the attributes given at create and set */
    public synchronized Map<String, Object> getAttributeMap() {
        return new TreeMap<String, Object>(attributes);
    }

    /** @return the value given at create or set, else the value of the MO's getter (unless that getter reads it) */
    public synchronized Object getAttribute(String name, Coordinator coordinator) throws MoAccessException {
        if (attributes.containsKey(name)) {
            return attributes.get(name);
        }
        if (!reading.add(name)) {
            throw new NoSuchAttributeException(name, getType());
        }
        try {
            return super.getAttribute(name, coordinator);
        } finally {
            reading.remove(name);
        }
    }

    public synchronized void setAttribute(final String name, Object value, Coordinator coordinator)
            throws MoAccessException {
        final boolean had = attributes.containsKey(name);
        final Object before = attributes.put(name, value);
        if (coordinator == null) {
            return;
        }
        try {
            coordinator.registerResource(new Resource() {
                public boolean prepare() {
                    return true;
                }

                public void commit() {
                }

                public void rollback() {
                    synchronized (StandInMo.this) {
                        if (had) {
                            attributes.put(name, before);
                        } else {
                            attributes.remove(name);
                        }
                    }
                }
            });
        } catch (InactiveTransactionException e) {
            throw new IllegalStateException(e);
        }
    }
}
