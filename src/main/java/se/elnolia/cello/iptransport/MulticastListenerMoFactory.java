/*
 * Creates and recovers MulticastListener managed objects once registered with MoFactoryMgr under
 * that type name. Before createMo builds an object, it checks the transaction, the parent's type,
 * the sibling count and the identity, in that order. The framework must call setMaoContext before
 * createMo or recoverMo. Both pass the stored context to MulticastListenerMoImpl, which otherwise
 * receives null.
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

public class MulticastListenerMoFactory implements ContextAwareMoFactory {

    protected InitialMaoContext initialMaoContext;
    protected FroProxy proxy = null;

    protected MulticastListenerMoFactory(FroProxy proxy) {
        this.proxy = proxy;
    }

    @Override
    public ManagedObject createMo(ManagedObject parent, AttrList attrList,
            String moId, ManagedObject neighbour, Coordinator transaction)
            throws MoAccessException {

        MoGenUtil.checkTransaction(transaction);
        MoGenUtil.checkParent(parent, "IpSystem");
        // The sibling limit of one is applied only when the parent is an IpSystemMo, so a parent
        // of another class that passed checkParent skips this check.
        if (parent instanceof IpSystemMo) {
            MoGenUtil.checkNoOfSiblings(parent, "MulticastListener", 1);
        }
        MoGenUtil.checkIdentity("MulticastListener", moId);

        return new MulticastListenerMoImpl(parent, attrList, moId, transaction,
                initialMaoContext, proxy);
    }

    @Override
    public ManagedObject recoverMo(MoData data)
            throws MoNameAlreadyTakenException {
        return new MulticastListenerMoImpl(data, initialMaoContext, proxy);
    }

    @Override
    public String getMoTypeName() {
        return "MulticastListener";
    }

    @Override
    public void registerFactory() {
        MoFactoryMgr.instance().register(this, getMoTypeName());
    }

    @Override
    public void setMaoContext(InitialMaoContext context) {
        this.initialMaoContext = context;
    }
}
