// Stand-in for the equipment part's Program MO factory (outside code): the platform's one factory of
// type Program, found through ServiceLocatorFacade; it hands create and recovery to the factory that a
// part registered for the Program's parent type.
package se.elnolia.cello.equipment;

import java.util.HashMap;
import java.util.Map;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoCanNotBeCreatedException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactory;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.support.servloc.ServiceLocatorFacade;
import se.elnolia.cello.transaction.Coordinator;

public class ProgramMoFactoryBase implements MoFactory {

    private final Map<String, MoFactory> factories = new HashMap<String, MoFactory>();

    /** Makes the factory known as the Program factory and as the service ProgramMoFactoryBase. */
    public static void start() {
        ProgramMoFactoryBase factory = new ProgramMoFactoryBase();
        factory.registerFactory();
        ServiceLocatorFacade.getRepository().addService(factory, ProgramMoFactoryBase.class, null);
    }

    public synchronized void register(MoFactory factory, String parentType) {
        factories.put(parentType, factory);
    }

    public ManagedObject createMo(ManagedObject parent, AttrList attributes, String name, ManagedObject dependencies,
            Coordinator coordinator) throws MoAccessException {
        MoFactory factory = lookup(parent.getType());
        if (factory == null) {
            throw new MoCanNotBeCreatedException("Program", "no Program factory for a parent " + parent.getType());
        }
        return factory.createMo(parent, attributes, name, dependencies, coordinator);
    }

    /** Hands the MoData to the factory of the parent type that its LDN names (...,Type=id,Program=id). */
    public ManagedObject recoverMo(MoData data) throws MoNameAlreadyTakenException {
        String ldn = data.getLocalDistinguishedName();
        String parentLdn = ldn.substring(0, ldn.lastIndexOf(','));
        String parentRdn = parentLdn.substring(parentLdn.lastIndexOf(',') + 1);
        MoFactory factory = lookup(parentRdn.substring(0, parentRdn.indexOf('=')));
        return factory == null ? null : factory.recoverMo(data);
    }

    public String getMoTypeName() {
        return "Program";
    }

    private synchronized MoFactory lookup(String parentType) {
        return factories.get(parentType);
    }
}
