package se.elnolia.cello.iptransport;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;

public class IpLicensingMoImpl extends IpLicensingMoGen
{
    public IpLicensingMoImpl(ManagedObject parentData, AttrList setRequestAttrList, String moName,
            Coordinator coordinator, InitialMaoContext initialMaoContext, FroProxy froProxy, MaoFroIndicationHandler handler) throws MoAccessException
    {
        super(coordinator, parentData, moName, froProxy, initialMaoContext, setRequestAttrList, handler);
        // Add implementation specific MO initialization below, this will only be called
        // the first time the MO is created.
    }

    public IpLicensingMoImpl(MoData moData, InitialMaoContext initialMaoContext,
            FroProxy proxy, MaoFroIndicationHandler indicationHandler) throws MoNameAlreadyTakenException
    {
        super(moData,initialMaoContext,proxy,indicationHandler);

        // Add implementation specific MO recovery below, this part will be executed
        // for all other calls other than when the MO is created.
    }
}
