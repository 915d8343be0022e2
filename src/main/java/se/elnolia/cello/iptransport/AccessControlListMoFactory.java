/*
 * Builds AccessControlList managed objects, either new ones from a create request or rebuilt ones
 * from recovered MoData. Each object gets the FRO proxy and the indication handler this factory
 * holds, plus the InitialMaoContext given through setMaoContext. registerFactory puts the factory
 * into MoFactoryMgr under the type name returned by getMoTypeName. setMaoContext must run before
 * createMo or recoverMo, or those calls pass a null context.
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

public class AccessControlListMoFactory implements ContextAwareMoFactory {

    /**
     * Stays null until setMaoContext is called; createMo and recoverMo pass it on unchecked.
     */
    private InitialMaoContext initialMaoContext = null;
    private FroProxy proxy = null;
    private MaoFroIndicationHandler indicationHandler = null;

    public ManagedObject createMo(ManagedObject parent, AttrList attrList, String name,
            ManagedObject requestCreator, Coordinator coord) throws MoAccessException {

        return AccessControlListMoImpl.create(parent, attrList, name, requestCreator, coord,
                this.proxy, this.indicationHandler, initialMaoContext);
    }

    public ManagedObject recoverMo(MoData moData) throws MoNameAlreadyTakenException {
        return new AccessControlListMoImpl(moData, this.proxy, this.indicationHandler,
                initialMaoContext);
    }

    public String getMoTypeName() {
        return "AccessControlList";
    }

    public void registerFactory() {
        // The name from getMoTypeName is the key MoFactoryMgr stores the factory under.
        MoFactoryMgr.instance().register(this, getMoTypeName());
    }

    protected AccessControlListMoFactory(FroProxy aProxy) {
        proxy = aProxy;
        // One handler is made here for ipi_acl_im and shared by every object this factory creates
        // or recovers.
        indicationHandler = MaoFroIndicationHandlerFactoryImpl.instance().create(
                ipi_acl_im.class);
    }

    public void setMaoContext(InitialMaoContext initialMaoContext) {
        this.initialMaoContext = initialMaoContext;
    }
}
