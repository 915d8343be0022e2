/*
 * Creates and recovers EthernetOamLocalMep managed objects and registers itself with MoFactoryMgr
 * under that type name. createMo checks the transaction, the parent type, the sibling count and
 * the name before it builds an EthernetOamLocalMepMoImpl. recoverMo rebuilds the object from
 * stored MoData without those checks. Both pass on the proxy, the indication handler and the MAO
 * context held by this factory, so setMaoContext has to be called before either one.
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

public class EthernetOamLocalMepMoFactory implements ContextAwareMoFactory {
	protected FroProxy proxy = null;
	protected MaoFroIndicationHandler indicationHandler = null;
	protected InitialMaoContext initialMaoContext;


	public ManagedObject createMo(final ManagedObject parent,
			final AttrList initialAttributes, final String name,
			final ManagedObject referredMo, final Coordinator coordinator)
			throws MoAccessException {
		MoGenUtil.checkTransaction(coordinator);
		MoGenUtil.checkParent(parent, "IpSystem");
		if (parent instanceof IpSystemMo) {
			// The limit of 8 EthernetOamLocalMep siblings applies only when the parent is an
			// IpSystemMo instance.
			MoGenUtil.checkNoOfSiblings(parent, "EthernetOamLocalMep", 8);
		}
		MoGenUtil.checkIdentity("EthernetOamLocalMep", name); 
		return new EthernetOamLocalMepMoImpl(parent, initialAttributes, name,
				coordinator, initialMaoContext, proxy, indicationHandler);
	}
	
    public ManagedObject recoverMo(MoData data)
            throws MoNameAlreadyTakenException {
        // No transaction, parent, sibling or name check runs on recovery; the stored data is used
        // as it is.
        return new EthernetOamLocalMepMoImpl(data, initialMaoContext, proxy, indicationHandler);
   }

	public String getMoTypeName() {
		return "EthernetOamLocalMep";
	}
    public void registerFactory() {
        // The registration key is getMoTypeName, so it matches the type name that createMo checks.
        MoFactoryMgr.instance().register(this, getMoTypeName());
    }

	protected EthernetOamLocalMepMoFactory(FroProxy proxy) {
		this.proxy = proxy;
		// One handler per factory, bound to ipa_ethoamlocalmep_mi, is shared by every MO this
		// factory creates or recovers.
		indicationHandler = MaoFroIndicationHandlerFactoryImpl.instance().create(
				ipa_ethoamlocalmep_mi.class);
	}
	
	public void setMaoContext(InitialMaoContext initialMaoContext) {
		// initialMaoContext stays null until this is called, and createMo and recoverMo pass it on
		// unchecked.
		this.initialMaoContext = initialMaoContext;
	}
}
