/*
 * Builds ExchangeTerminalIp managed objects, either new from an attribute list or rebuilt from
 * stored MoData. The constructor captures one FroProxy and one indication handler, and both paths
 * pass these same instances, with the factory's MAO context, to each object. The manager finds
 * this factory only after registerFactory runs.
 */
package se.elnolia.cello.iptransport;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandlerFactoryImpl;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactoryBase;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Factory creating and recovering ExchangeTerminalIp managed objects.
 */
public class ExchangeTerminalIpMoFactory extends MoFactoryBase {

    /**
     * Set once in the constructor and shared by every object this factory creates or recovers.
     */
    private FroProxy proxy;

    private MaoFroIndicationHandler indicationHandler;

    protected ExchangeTerminalIpMoFactory(FroProxy proxy) {
        super();
        this.proxy = proxy;
        // Built once per factory from ipcp_etip_bh.class and reused for all objects.
        this.indicationHandler = MaoFroIndicationHandlerFactoryImpl.instance().create(ipcp_etip_bh.class);
    }

    public ManagedObject createMo(ManagedObject parent, AttrList attributes, String localName, ManagedObject creator, Coordinator coord) throws MoAccessException {

        return ExchangeTerminalIpMoImpl.create(parent, attributes, localName, creator, coord, this.getMaoContext(), this.proxy, this.indicationHandler);

    }

    public ManagedObject recoverMo(MoData moData) throws MoNameAlreadyTakenException {

        // Recovery calls the constructor directly, without the parent, creator or coordinator that
        // createMo passes.
        return new ExchangeTerminalIpMoImpl(moData, this.getMaoContext(), this.proxy, this.indicationHandler);

    }

    public String getMoTypeName() {
        return "ExchangeTerminalIp";
    }

    public void registerFactory() {
        // Registered under getMoTypeName's result, so lookups must use that same string.
        MoFactoryMgr.instance().register(this, getMoTypeName());
    }
}
