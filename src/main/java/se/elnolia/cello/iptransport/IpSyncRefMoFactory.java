/*
 * Builds IpSyncRef managed objects, both for new creation inside a transaction and for recovery
 * from MoData. Each built object receives the factory's FroProxy and one indication handler. The
 * handler is created once, in the constructor, and shared by every object the factory builds.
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

public class IpSyncRefMoFactory implements MoFactory {

	private FroProxy proxy = null;
	/**
	 * Built once per factory in the constructor rather than once per managed object.
	 */
	private MaoFroIndicationHandler indicationHandler = null;

	@Override
	public ManagedObject createMo(ManagedObject parent, AttrList attributes, String name, ManagedObject typeReference,
			Coordinator transaction) throws MoAccessException {
		// The handler and proxy go into create, so new objects use the same instances as recovered
		// ones.
		return IpSyncRefMoImpl.create(parent, attributes, name, typeReference, transaction, proxy, indicationHandler);
	}

	@Override
	public ManagedObject recoverMo(MoData data) throws MoNameAlreadyTakenException {
		// Recovery takes the same proxy and handler as creation, but no transaction coordinator.
		return new IpSyncRefMoImpl(data, proxy, indicationHandler);
	}

	@Override
	public String getMoTypeName() {
		return "IpSyncRef";
	}

	@Override
	public void registerFactory() {
		MoFactoryMgr moFactoryMgr = MoFactoryMgr.instance();
		// Registers under the name from getMoTypeName, which keeps the registered key and the
		// reported type name the same.
		moFactoryMgr.register(this, getMoTypeName());
	}

	protected IpSyncRefMoFactory(FroProxy proxy) {
		this.proxy = proxy;
		// The handler is created for the ipsyncref_mi class.
		this.indicationHandler = MaoFroIndicationHandlerFactoryImpl.instance().create(ipsyncref_mi.class);
	}
}
