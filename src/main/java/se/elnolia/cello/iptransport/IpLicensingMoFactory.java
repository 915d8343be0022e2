/*
 * Creates and recovers IpLicensing managed objects and registers itself with MoFactoryMgr under
 * "IpLicensing". Creation first checks the transaction, the parent type, the sibling count and the
 * name, and only then builds IpLicensingMoImpl. Recovery skips these checks and rebuilds from
 * stored MoData. Every object shares this factory's proxy, its indication handler and the MAO
 * context set through setMaoContext.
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

public class IpLicensingMoFactory implements ContextAwareMoFactory
{
    protected InitialMaoContext initialMaoContext;
    protected FroProxy proxy = null;
    protected MaoFroIndicationHandler indicationHandler = null;
    public ManagedObject createMo(ManagedObject parentMo,AttrList attributeList,String moName,ManagedObject params, Coordinator coordinator) throws MoAccessException
    {
        MoGenUtil.checkTransaction(coordinator);
        // The parent must be of type IpSystem; the sibling limit of 1 below is applied only when
        // the parent also implements IpSystemMo.
        MoGenUtil.checkParent(parentMo, "IpSystem");
        if(parentMo instanceof IpSystemMo)
        {
            MoGenUtil.checkNoOfSiblings(parentMo, "IpLicensing",1);
        }
        // Runs after the parent checks, so a bad parent is reported before a bad name.
        MoGenUtil.checkIdentity("IpLicensing", moName);
        return new IpLicensingMoImpl(parentMo, attributeList,moName, coordinator, initialMaoContext, proxy, indicationHandler);
    }

    public ManagedObject recoverMo(MoData moData) throws MoNameAlreadyTakenException
    {
        // Recovery rebuilds state from persisted data and runs none of the create-time checks.
        return new IpLicensingMoImpl(moData,  initialMaoContext, proxy, indicationHandler);
    }

    public String getMoTypeName()
    {
        return "IpLicensing";
    }
    public void registerFactory()
    {
        MoFactoryMgr.instance().register(this, getMoTypeName());
    }   

    protected IpLicensingMoFactory(FroProxy proxy)
    {
        this.proxy = proxy;
        // Built once per factory for ipi_iplicensing_mi and reused for every IpLicensing MO.
        indicationHandler = MaoFroIndicationHandlerFactoryImpl.instance().create(ipi_iplicensing_mi.class);
        
    }

    @Override
    public void setMaoContext(InitialMaoContext initialMaoContext)
    {
        this.initialMaoContext = initialMaoContext;
    }
}
