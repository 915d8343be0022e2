/*
 * Builds remote MEP managed objects in two ways: createMo makes a new one inside a transaction,
 * and recoverMo rebuilds one from stored MoData. Each object gets this factory's MAO context, FRO
 * proxy and indication handler, so all objects from one factory share those three. The constructor
 * sets the proxy and indication handler. setMaoContext has to run before any object is built, or a
 * null context is passed on. registerFactory registers this factory with MoFactoryMgr under the
 * type name.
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

public class EthernetOamRemoteMepMoFactory implements ContextAwareMoFactory {

    protected InitialMaoContext initialMaoContext;

    protected FroProxy proxy = null;

    protected MaoFroIndicationHandler indicationHandler = null;

    @Override
    public ManagedObject createMo(ManagedObject parent, AttrList initValues, String givenName,
            ManagedObject currentMo, Coordinator coordinator) throws MoAccessException {

        // Mandatory Transaction checking
        MoGenUtil.checkTransaction(coordinator);

        // Check the Creation Rule
        // Parent
        MoGenUtil.checkParent(parent, "EthernetOamLocalMep");

        // The 510-sibling limit is checked only when the parent is a local MEP managed object; any
        // other parent skips the sibling count.
        if (parent instanceof EthernetOamLocalMepMo) {
            // Number of remote MEPs
            MoGenUtil.checkNoOfSiblings(parent, "EthernetOamRemoteMep", 510);
        }

        // Identity
        MoGenUtil.checkIdentity("EthernetOamRemoteMep", givenName);

        return new EthernetOamRemoteMepMoImpl(parent, initValues, givenName, coordinator,
                initialMaoContext, proxy, indicationHandler);
    }

    @Override
    public ManagedObject recoverMo(MoData moData) throws MoNameAlreadyTakenException {

        // Recovery runs none of the createMo checks, so the stored data is passed straight to the
        // implementation.
        return new EthernetOamRemoteMepMoImpl(moData, initialMaoContext, proxy, indicationHandler);
    }

    @Override
    public String getMoTypeName() {

        return "EthernetOamRemoteMep";
    }

    public void registerFactory() {

        MoFactoryMgr.instance().register(this, getMoTypeName());
    }

    protected EthernetOamRemoteMepMoFactory(FroProxy froProxy) {
        proxy = froProxy;
        // The handler class is looked up once and cached in the static field, so later factories
        // reuse it without another lookup.
        indicationHandler = MaoFroIndicationHandlerFactoryImpl.instance().create(
                ipaEthoamremotemepMiClass != null ? ipaEthoamremotemepMiClass
                        : (ipaEthoamremotemepMiClass = classForName("se.elnolia.cello.iptransport.ipa_ethoamremotemep_mi")));
    }

    public void setMaoContext(InitialMaoContext initctx) {

        initialMaoContext = initctx;
    }

    static Class classForName(String className)
    {
	try {
	return Class.forName(className) ;
	} catch (ClassNotFoundException e) {
	// Turns the checked lookup failure into an unchecked error that keeps the original as its
	// cause, so the constructor can call this without a throws clause.
	throw(NoClassDefFoundError)new NoClassDefFoundError().initCause(e) ;
	}
    }

   static Class ipaEthoamremotemepMiClass;

}
