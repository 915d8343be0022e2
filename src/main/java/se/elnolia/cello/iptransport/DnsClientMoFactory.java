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

public class DnsClientMoFactory implements ContextAwareMoFactory {

    protected InitialMaoContext initialMaoContext;

    protected FroProxy proxy = null;
    protected MaoFroIndicationHandler indicationHandler = null;

    /**
     * Creates a managed object of type DnsClient
     * with the given name as a child of the 
     * parent object
     * @param parent
     * @param attrList
     * @param name
     * @param dependencies
     * @param context
     * @return the created DnsClient MO
     * @throws MoAccessException 
     */
    public ManagedObject createMo(ManagedObject parent, AttrList attrList, String name, ManagedObject dependencies, Coordinator context) throws MoAccessException {
        // Check we are in the normal transaction context
        MoGenUtil.checkTransaction(context);

        // Check the parent
        MoGenUtil.checkParent(parent, "IpSystem");

        if (parent instanceof IpSystemMo) {
            // Check we have not exceeded nr of siblings
            MoGenUtil.checkNoOfSiblings(parent, "DnsClient", 10);

        }


        MoGenUtil.checkIdentity("DnsClient", name);

        return new DnsClientMoImpl(parent, attrList, name, context, initialMaoContext, proxy, indicationHandler);
    }

    /**
     * Recovers a managed object from managed object data
     * 
     * @param managedObjectData
     * @return the recovered DnsClient MO
     */
    public ManagedObject recoverMo(MoData managedObjectData) throws MoNameAlreadyTakenException {
        return new DnsClientMoImpl(managedObjectData, initialMaoContext, proxy, this.indicationHandler);
    }

    /**
     * Gets the name of the type of MO that this is a factory for
     * @return the MO type name
     */
    public String getMoTypeName() {
        return "DnsClient";
    }

    /**
     * Register this factory with the MOM mgr.
     */
    public void registerFactory() {
        MoFactoryMgr.instance().register(this, getMoTypeName());
    }

    protected DnsClientMoFactory(FroProxy froProxy) {
        proxy = froProxy;
        indicationHandler = MaoFroIndicationHandlerFactoryImpl.instance().create(DnsClientMoFactory.ipacDnsclientMiClass == null ? (DnsClientMoFactory.ipacDnsclientMiClass = loadClass("se.elnolia.cello.iptransport.ipac_dnsclient_mi")) : ipacDnsclientMiClass);
    }

    public void setMaoContext(InitialMaoContext ctx) {
        initialMaoContext = ctx;
    }

    static Class ipacDnsclientMiClass;

    static Class loadClass(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(e);
        }
    }
}
