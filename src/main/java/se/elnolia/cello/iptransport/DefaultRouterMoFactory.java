/*
 * Creates and recovers DefaultRouter managed objects and registers itself with the factory manager
 * under that type name. The constructor fixes the proxy and indication handler, and setMaoContext
 * supplies the context. Every object built receives all three.
 */
package se.elnolia.cello.iptransport;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandlerFactoryImpl;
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

public class DefaultRouterMoFactory implements ContextAwareMoFactory {

    protected InitialMaoContext initialMaoContext;
    protected FroProxy proxy = null;
    protected MaoFroIndicationHandler indicationHandler = null;

    public ManagedObject createMo(ManagedObject parent, AttrList attrList, String name,
            ManagedObject requestCreator, Coordinator coord) throws MoAccessException {

        MoGenUtil.checkTransaction(coord);
        MoGenUtil.checkParent(parent, "Ipv6Interface");
        // Only Ipv6Interface parents have their DefaultRouter children capped at three.
        if (parent instanceof Ipv6InterfaceMo) {
            MoGenUtil.checkNoOfSiblings(parent, "DefaultRouter", 3);
        }
        MoGenUtil.checkIdentity("DefaultRouter", name);

        return new DefaultRouterMoImpl(parent, attrList, name, coord, initialMaoContext, proxy,
                indicationHandler);
    }

    /**
     * Rebuilds an object from stored data, skipping the transaction, parent, sibling and identity
     * checks that createMo runs.
     */
    public ManagedObject recoverMo(MoData moData) throws MoNameAlreadyTakenException {
        return new DefaultRouterMoImpl(moData, initialMaoContext, proxy, indicationHandler);
    }

    public String getMoTypeName() {
        return "DefaultRouter";
    }

    public void registerFactory() {
        MoFactoryMgr.instance().register(this, getMoTypeName());
    }

    /**
     * One indication handler is created per factory for ipi_defaultrouter_mi and passed to every
     * object it makes.
     */
    protected DefaultRouterMoFactory(FroProxy aProxy) {
        proxy = aProxy;
        indicationHandler = MaoFroIndicationHandlerFactoryImpl.instance().create(
                ipi_defaultrouter_mi.class);
    }

    /**
     * Call before creating or recovering objects, since until then initialMaoContext is null and
     * that null is passed on.
     */
    public void setMaoContext(InitialMaoContext initialMaoContext) {
        this.initialMaoContext = initialMaoContext;
    }
}
