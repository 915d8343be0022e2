/*
 * Builds FastEthernet managed objects, either new from an attribute list inside a transaction or
 * rebuilt from stored MoData, and does both through FastEthernetMoImpl. The two proxies given to
 * the constructor and the one indication handler made there are handed unchanged to every object
 * the factory builds, so all of those objects share these three collaborators. registerFactory
 * enters this factory in the MoFactoryMgr singleton under the name returned by getMoTypeName.
 */
package se.elnolia.cello.iptransport;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandlerFactoryImpl;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactory;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;

public class FastEthernetMoFactory implements MoFactory {

    private FroProxy dhProxy = null;
    private FroProxy lhProxy = null;
    private MaoFroIndicationHandler indicationHandler = null;

    public ManagedObject createMo(ManagedObject parent, AttrList attrList,
            String userSuppliedId, ManagedObject requestingMo,
            Coordinator coordinator) throws MoAccessException {
        return FastEthernetMoImpl.create(parent, attrList, userSuppliedId, requestingMo,
                coordinator,dhProxy,lhProxy,indicationHandler);
    }

    /**
     * Recovery passes no attribute list or coordinator, and a name clash raised by the impl
     * constructor goes straight to the caller.
     */
    public ManagedObject recoverMo(MoData moData) throws MoNameAlreadyTakenException {
        return new FastEthernetMoImpl(moData,dhProxy,lhProxy,indicationHandler);
    }

    public String getMoTypeName() {
        return "FastEthernet";
    }

    public void registerFactory(){
        MoFactoryMgr.instance().register(this,getMoTypeName());
    }

    /**
     * Protected, so only this package or a subclass can build one; the handler is created once
     * here for ipcp_fast_eth_lh, not once per object.
     */
    protected FastEthernetMoFactory (FroProxy dhProxy,FroProxy lhProxy){
        this.dhProxy = dhProxy;
        this.lhProxy = lhProxy;
        this.indicationHandler =
            MaoFroIndicationHandlerFactoryImpl.instance().create(ipcp_fast_eth_lh.class);
    }
}
