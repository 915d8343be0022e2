/*
 * Builds DnsResolver managed objects in two ways: fresh ones inside a transaction after
 * validation, and restored ones from stored MoData. Both paths give each object the proxy,
 * indication handler and context that this factory holds. Until setMaoContext is called, the
 * context they pass on is null.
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

public class DnsResolverMoFactory implements ContextAwareMoFactory {
    protected InitialMaoContext  initialMaoContext ;
    protected FroProxy proxy = null;
    protected MaoFroIndicationHandler indicationHandler = null;
    /**
     * @return The ManagedObject
     */
    public ManagedObject createMo(ManagedObject parent, AttrList attrList, String name, ManagedObject voucher, Coordinator coordinator) throws MoAccessException {
        // Every check runs before any object is built, and the sibling check runs only when the
        // parent is an IpSystemMo.
        MoGenUtil.checkTransaction(coordinator);
        MoGenUtil.checkParent(parent, "IpSystem");
        if (parent instanceof IpSystemMo) {
            MoGenUtil.checkNoOfSiblings(parent, "DnsResolver", -1);
        }
        MoGenUtil.checkIdentity("DnsResolver", name);
        return new DnsResolverMoImpl(parent, attrList, name, coordinator, initialMaoContext, proxy, indicationHandler);
    }

    public ManagedObject recoverMo(MoData data) throws MoNameAlreadyTakenException {
        // Unlike createMo, this runs no transaction, parent or name checks, so the stored data
        // alone drives construction.
        return new DnsResolverMoImpl(data, initialMaoContext, proxy, indicationHandler);
    }

    public String getMoTypeName() {
        return "DnsResolver";
    }

    public void registerFactory() {
        // The factory registers under the name that getMoTypeName returns, so lookups by that type
        // name reach it.
        MoFactoryMgr.instance().register(this, getMoTypeName());
    }

    protected DnsResolverMoFactory(FroProxy proxy) {
        this.proxy = proxy;
        // Each factory creates one indication handler here and shares it with every object it
        // builds.
        indicationHandler = MaoFroIndicationHandlerFactoryImpl.instance().create(ipi_dnsresolver_mi.class);
    }

    public void setMaoContext( InitialMaoContext initialMaoContext) {
       this.initialMaoContext = initialMaoContext;
    }
}
