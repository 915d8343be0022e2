/*
 * Builds IpAccessHostEt managed objects, either new ones after checking the transaction, parent,
 * sibling count and identity, or recovered ones from stored data without those checks. Each object
 * receives the factory's shared context, proxy and indication handler. setMaoContext must run
 * before createMo or recoverMo, or objects receive a null context.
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

/**
 * A factory that can create/recover an IpAccessHostEt Managed Object.
 */

public class IpAccessHostEtMoFactory implements ContextAwareMoFactory {
    protected InitialMaoContext initialMaoContext;
    protected FroProxy proxy = null;
    protected MaoFroIndicationHandler indicationHandler = null;

    public ManagedObject createMo(ManagedObject parent, AttrList initAttrList, String identity,
            ManagedObject createCause, Coordinator txh) throws MoAccessException {

        MoGenUtil.checkTransaction(txh);
        MoGenUtil.checkParent(parent, "IpSystem");

        // The sibling limit of 2500 is checked only when the parent is an IpSystemMo.
        if (parent instanceof IpSystemMo) {
            /* Check cardinality relation against 1 parent MO type */
            MoGenUtil.checkNoOfSiblings(parent, "IpAccessHostEt", 2500);
        }

        MoGenUtil.checkIdentity("IpAccessHostEt", identity);

        return new IpAccessHostEtMoImpl(parent, initAttrList, identity, txh, initialMaoContext, proxy,
                indicationHandler);
    }


    /**
     * Recovery runs none of the checks that createMo performs.
     */
    public ManagedObject recoverMo(MoData moData) throws MoNameAlreadyTakenException {
        return new IpAccessHostEtMoImpl(moData, initialMaoContext, proxy, indicationHandler);
    }

    public String getMoTypeName() {
        return "IpAccessHostEt";
    }

    /**
     * Registers this factory with the manager singleton under the name "IpAccessHostEt".
     */
    public void registerFactory() {
        MoFactoryMgr.instance().register(this, getMoTypeName());
    }

    protected IpAccessHostEtMoFactory(FroProxy proxy) {
        this.proxy = proxy;

        // Created once per factory, so every object this factory builds shares the same handler.
        indicationHandler =
                MaoFroIndicationHandlerFactoryImpl.instance().create(ipac_mfghost_mi.class);

    }

    public void setMaoContext(InitialMaoContext initialMaoContext) {
        this.initialMaoContext = initialMaoContext;
    }
}
