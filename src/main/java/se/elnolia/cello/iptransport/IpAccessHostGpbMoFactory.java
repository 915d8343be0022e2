/*
 * Builds IpAccessHostGpb managed objects, both new ones and ones recovered from persisted data.
 * Each object is given the MAO context, the FRO proxy supplied at construction and the single
 * indication handler built in the constructor. registerFactory registers the factory with
 * MoFactoryMgr under the type name it reports.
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
 * A factory that can create/recover an IpAccessHostGpb Managed Object.
 */

public class IpAccessHostGpbMoFactory extends MoFactoryBase {
    /**
     * Set only by the constructor and handed unchanged to every object this factory creates or
     * recovers.
     */
    private FroProxy proxy = null;
    /**
     * Created once per factory, so all objects from this factory share the same handler.
     */
    private MaoFroIndicationHandler indicationHandler = null;

    /**
     * createCause is passed through as received; validation and FRO setup happen in
     * IpAccessHostGpbMoImpl.create.
     */
    public ManagedObject createMo(ManagedObject parent, AttrList initAttrList, String identity,
            ManagedObject createCause, Coordinator txh) throws MoAccessException {


        return IpAccessHostGpbMoImpl.create(parent, initAttrList, identity, createCause, txh,
                getMaoContext(), proxy, indicationHandler);
    }

    /**
     * Uses the same context, proxy and handler as createMo, so recovered objects are wired like
     * newly created ones.
     */
    public ManagedObject recoverMo(MoData data) throws MoNameAlreadyTakenException {
        return new IpAccessHostGpbMoImpl(data, getMaoContext(), proxy, indicationHandler);
    }

    public String getMoTypeName() {
        return "IpAccessHostGpb";
    }

    /**
     * The key comes from getMoTypeName, so lookups by "IpAccessHostGpb" reach this factory.
     */
    public void registerFactory() {
        MoFactoryMgr.instance().register(this, getMoTypeName());
    }

    protected IpAccessHostGpbMoFactory(FroProxy proxy) {
        this.proxy = proxy;

        indicationHandler =
                MaoFroIndicationHandlerFactoryImpl.instance().create(ipadm_gpbhostmi.class);

    }
}
