/*
 * Creates and recovers PathSupervision managed objects for the framework, under the type name it
 * registers with MoFactoryMgr. setMaoContext must be called before createMo or recoverMo, which
 * pass the stored context, the FroProxy and one indication handler to each new
 * PathSupervisionMoImpl. createMo checks transaction, parent type, sibling count and identity
 * before constructing the object.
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

public class PathSupervisionMoFactory implements ContextAwareMoFactory {
    /**
     * Null until setMaoContext is called.
     */
    protected InitialMaoContext initialMaoContext;
    protected FroProxy proxy = null;
    /**
     * Built once in the constructor and shared by every object this factory creates or recovers.
     */
    protected MaoFroIndicationHandler indicationHandler = null;

    public ManagedObject createMo(ManagedObject parent, AttrList attributes, String distinguishedName, ManagedObject root, Coordinator coordinator) throws MoAccessException
    {
        MoGenUtil.checkTransaction(coordinator);
        MoGenUtil.checkParent(parent, "Ipv6Interface");
        // The limit of 2 siblings is checked only when the parent is an Ipv6InterfaceMo.
        if(parent instanceof Ipv6InterfaceMo) {
                MoGenUtil.checkNoOfSiblings(parent, "PathSupervision", 2);
        }
        MoGenUtil.checkIdentity("PathSupervision", distinguishedName);
        return new PathSupervisionMoImpl(parent, attributes, distinguishedName, coordinator, initialMaoContext, proxy, indicationHandler);
    }

    /**
     * Recovery skips all of createMo's checks and needs no coordinator.
     */
    public ManagedObject recoverMo(MoData data) throws MoNameAlreadyTakenException
    {
        return new PathSupervisionMoImpl(data, initialMaoContext, proxy, indicationHandler);
    }

    public String getMoTypeName() {
            return "PathSupervision";
    }

    public void registerFactory() {
            MoFactoryMgr.instance().register(this, getMoTypeName());
    }

    protected PathSupervisionMoFactory(FroProxy proxy)
    {
        this.proxy = proxy;
        // The indication class is loaded by name once and cached in the static field.
        indicationHandler = MaoFroIndicationHandlerFactoryImpl.instance().create(ipiPathSupervisionMiClass == null ? (ipiPathSupervisionMiClass = loadClass("se.elnolia.cello.iptransport.ipi_pathsupervision_mi")) : ipiPathSupervisionMiClass);
    }

    public void setMaoContext(InitialMaoContext mgr)
    {
        initialMaoContext = mgr;
    }
    static Class ipiPathSupervisionMiClass;

    static Class loadClass(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            // Rethrows a missing class as an unchecked error that keeps the original cause.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(classnotfoundexception);
        }
    }
}
