/*
 * Builds IpMux managed objects for the MO framework, both when a transaction creates a new one and
 * when one is rebuilt from MoData. Each object gets the FroProxy supplied at construction.
 */
package se.elnolia.cello.iptransport;

import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactory;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;

public class IpMuxMoFactory implements MoFactory {

	/**
	 * Set only by the constructor and passed unchanged to every object this factory builds.
	 */
	private FroProxy Proxy = null;

	@Override
	public ManagedObject createMo(ManagedObject parent, AttrList attributes, String name, ManagedObject typeReference,
			Coordinator transaction) throws MoAccessException {
		// The transaction coordinator goes to IpMuxMoImpl.create, which builds the object within
		// that transaction.
		return IpMuxMoImpl.create(parent, attributes, name, typeReference, transaction, Proxy);
	}

	@Override
	public ManagedObject recoverMo(MoData data) throws MoNameAlreadyTakenException {
		return new IpMuxMoImpl(data, Proxy);
	}

	@Override
	public String getMoTypeName() {
		return "IpMux";
	}

	@Override
	public void registerFactory() {
		MoFactoryMgr moFactoryMgr = MoFactoryMgr.instance();
		// Registers under the same string getMoTypeName returns, so lookups for "IpMux" reach this
		// factory.
		moFactoryMgr.register(this, getMoTypeName());
	}

	protected IpMuxMoFactory(FroProxy proxy) {
		Proxy = proxy;
	}
}
