/*
 * Factory for IpTermServ MOs. It hands the FRO proxy it was built with, and the MAO context last
 * given through setMaoContext, to every IpTermServMoImpl it creates or recovers. createMo checks
 * the transaction, the parent type, the sibling count and the identity before it constructs
 * anything.
 */
package se.elnolia.cello.iptransport;

import se.elnolia.cello.mao.MoGenUtil;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ContextAwareMoFactory;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * 
 * MoFactory for the IpTermServ MO.
 * 
 */
public class IpTermServMoFactory implements ContextAwareMoFactory {

    /**
     * Null until setMaoContext is called; createMo and recoverMo pass on whatever value is
     * current.
     */
    protected InitialMaoContext initialMaoContext;

    /*
     * (non-Javadoc)
     * @see
     * se.elnolia.cello.moframework.MoFactory#createMo(se.elnolia.cello.moframework
     * .ManagedObject, se.elnolia.cello.moframework.AttrList, java.lang.String,
     * se.elnolia.cello.moframework.ManagedObject,
     * se.elnolia.cello.transaction.Coordinator)
     */
    @Override
    public ManagedObject createMo(ManagedObject parent, AttrList attrList,
            String identity, ManagedObject primaryMoConnectedSecondaryMo,
            Coordinator coordinator) throws MoAccessException {
        /*
         * Precondition checks
         */
        MoGenUtil.checkTransaction(coordinator);
        // The parent must be of type IpSystem.
        MoGenUtil.checkParent(parent, "IpSystem");

        // The limit of 64 IpTermServ siblings is enforced only when the parent is an IpSystemMo.
        if (parent instanceof IpSystemMo) {
            MoGenUtil.checkNoOfSiblings(parent,
                    "IpTermServ",
                    64);
        }

        // Identity is checked after the parent checks, so a bad parent is reported first.
        MoGenUtil.checkIdentity("IpTermServ", identity);

        /*
         * Create the MO
         */
        return new IpTermServMoImpl(parent, attrList, identity, coordinator, initialMaoContext, proxy);
    }

    /*
     * (non-Javadoc)
     * @see
     * se.elnolia.cello.moframework.MoFactory#recoverMo(se.elnolia.cello.moframework
     * .MoData)
     */
    @Override
    public ManagedObject recoverMo(MoData data)
            throws MoNameAlreadyTakenException {
        // Recovery skips the precondition checks that createMo runs and builds the MO straight
        // from the stored data.
        return new IpTermServMoImpl(data, initialMaoContext, proxy);
    }

    /*
     * (non-Javadoc)
     * @see se.elnolia.cello.moframework.MoFactory#getMoTypeName()
     */
    @Override
    public String getMoTypeName() {
        return "IpTermServ";
    }

    /*
     * (non-Javadoc)
     * @see se.elnolia.cello.moframework.MoFactory#registerFactory()
     */
    @Override
    public void registerFactory() {
        MoFactoryMgr.instance().register(this, getMoTypeName());
    }

    /**
     * Given once by the constructor and shared by every MO this factory produces.
     */
    protected FroProxy proxy = null;
    /**
     * Protected, so only this package or a subclass can build the factory, and it must supply the
     * proxy.
     */
    protected IpTermServMoFactory(FroProxy aProxy) {
        this.proxy = aProxy;
    }

    /**
     * Replaces the context for MOs created or recovered later; MOs built earlier keep the context
     * they got.
     */
    @Override
    public void setMaoContext(InitialMaoContext initialMaoContext) {
        this.initialMaoContext = initialMaoContext;

    }

}
