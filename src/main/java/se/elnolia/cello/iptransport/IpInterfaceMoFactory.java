/*
 * Builds IpInterface managed objects for the MO framework, either new inside a transaction or
 * rebuilt from stored MoData. It hands every object the same FRO proxy, the same indication
 * handler and the same MAO context. The constructor sets the proxy and indication handler, and
 * setMaoContext supplies the context later. registerFactory publishes the factory with
 * MoFactoryMgr under the type name that getMoTypeName returns.
 */
package se.elnolia.cello.iptransport;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandlerFactoryImpl;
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

public class IpInterfaceMoFactory implements ContextAwareMoFactory {
    private FroProxy proxy = null;
    private MaoFroIndicationHandler indicationHandler = null;
    /**
     * Stays null until setMaoContext runs; createMo and recoverMo pass the current value on as it
     * is, so the context must be set before objects are built.
     */
    private InitialMaoContext context = null;

    @Override
    public void setMaoContext(InitialMaoContext context) {
        this.context = context;
    }

    @Override
    public ManagedObject createMo(ManagedObject parent, AttrList attrList,
            String moName, ManagedObject otherMo, Coordinator coordinator)
            throws MoAccessException {

        // All creation logic lives in IpInterfaceMoImpl.create; this factory only adds its shared
        // proxy, handler and context to the caller's arguments.
        return IpInterfaceMoImpl.create(parent, attrList, moName, otherMo,
                coordinator, proxy, indicationHandler,context);

    }

    @Override
    public ManagedObject recoverMo(MoData data)
            throws MoNameAlreadyTakenException {

        return new IpInterfaceMoImpl(data, proxy, indicationHandler,context);
    }

    @Override
    public String getMoTypeName() {
        return "IpInterface";
    }

    @Override
    public void registerFactory() {
        MoFactoryMgr.instance().register(this, getMoTypeName());
    }

    protected IpInterfaceMoFactory(FroProxy proxy) {
        this.proxy = proxy;
        // One handler, built for the ipi_ip_interface_mi class, is made per factory and shared by
        // every IpInterface MO it creates or recovers.
        this.indicationHandler = MaoFroIndicationHandlerFactoryImpl
                .instance()
                .create(ipi_ip_interface_mi.class);
    }
}
