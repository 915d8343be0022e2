/*
 * Creates and recovers RpsProfile managed objects under an IpSystem parent, giving each the
 * InitialMaoContext and FroProxy the factory holds. The proxy is fixed at construction, but the
 * context arrives later through setMaoContext. Until that call, created or recovered objects
 * receive a null context. registerFactory adds the factory to MoFactoryMgr under its type name.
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
 * Factory for <code>RpsProfile</code> MO:s
 *
 */
public class RpsProfileMoFactory implements ContextAwareMoFactory {

    protected InitialMaoContext initialMaoContext;
    protected FroProxy proxy = null;

    public ManagedObject createMo(ManagedObject parent, AttrList attributes,
            String name, ManagedObject target, Coordinator coordinator)
            throws MoAccessException {

        MoGenUtil.checkTransaction(coordinator);
        MoGenUtil.checkParent(parent, "IpSystem");
        // The limit of 8 siblings is applied only when the parent is an IpSystemMo, so any other
        // parent that passes checkParent skips the count.
        if (parent instanceof IpSystemMo) {
            MoGenUtil.checkNoOfSiblings(parent, "RpsProfile", 8);
        }
        MoGenUtil.checkIdentity("RpsProfile", name);

        return new RpsProfileMoImpl(parent, attributes, name, coordinator,
                initialMaoContext, proxy);
    }

    public ManagedObject recoverMo(MoData data)
            throws MoNameAlreadyTakenException {
        // Recovery runs none of the checks in createMo and builds the object straight from the
        // stored data.
        return new RpsProfileMoImpl(data, initialMaoContext, proxy);
    }

    public String getMoTypeName() {
        return "RpsProfile";
    }

    /**
     * The registration key comes from getMoTypeName, so it is "RpsProfile".
     */
    public void registerFactory() {
        MoFactoryMgr.instance().register(this, getMoTypeName());
    }

    protected RpsProfileMoFactory(FroProxy proxy) {
        super();
        this.proxy = proxy;
    }

    public void setMaoContext(InitialMaoContext mci_) {
        initialMaoContext = mci_;
    }

}
