/*
 * Factory for Icmp managed objects, registered with MoFactoryMgr under the name "Icmp". User
 * creation through createMo is always refused with MoCanNotBeCreatedException. Automatic creation
 * and recovery from MoData both go through IcmpMoImpl, each given the FroProxy the factory was
 * built with.
 */
package se.elnolia.cello.iptransport;

import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoCanNotBeCreatedException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactory;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * The MO Factory object for the managed object class Icmp
 */

public class IcmpMoFactory implements MoFactory {
    /**
     * Set only by the constructor and passed unchanged to every IcmpMoImpl this factory creates or
     * recovers.
     */
    private FroProxy proxy = null;

    /*
     * Create will never be used as end-user can never create another
     * Icmp.
     */
    public ManagedObject createMo(ManagedObject mo, AttrList aList,
            String moId, ManagedObject relatedMo, Coordinator coordinator)
            throws MoAccessException {
        throw new MoCanNotBeCreatedException("Icmp");
    }
    
    public void autoCreateMo(ManagedObject parent, String name, Coordinator coordinator) throws MoAccessException {
        IcmpMoImpl.create(parent, name, coordinator, proxy);
    }

    public ManagedObject recoverMo(MoData moData)
            throws MoNameAlreadyTakenException {
        return new IcmpMoImpl(moData, proxy);
    }

    public String getMoTypeName() {

        return "Icmp";
    }

    public void registerFactory() {

        // The key comes from getMoTypeName, so registration and the type name always match.
        MoFactoryMgr.instance().register(this, this.getMoTypeName());

    }

    protected IcmpMoFactory(FroProxy p) {
        proxy = p;
    }

}
