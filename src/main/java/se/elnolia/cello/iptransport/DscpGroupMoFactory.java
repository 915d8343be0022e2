/*
 * Builds DscpGroup managed objects, either new ones inside a transaction or recovered ones from
 * stored MoData, and hands each one the FroProxy given at construction. registerFactory must be
 * called for MoFactoryMgr to know this factory under the type name that getMoTypeName returns.
 */
package se.elnolia.cello.iptransport;

import se.elnolia.cello.mao.MoGenUtil;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactory;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Factory for the MO DscpGroup.
 */
public class DscpGroupMoFactory implements MoFactory {
	/**
	 * Set once by the constructor and shared by every object this factory creates or recovers.
	 */
	private FroProxy proxy = null;

	public ManagedObject createMo(ManagedObject parent, AttrList attributeList,
			String name, ManagedObject mirroredObject, Coordinator trans)
			throws MoAccessException {
		// The four checks run before DscpGroupMoImpl is constructed, so the object is built only
		// after they all return.
		MoGenUtil.checkTransaction(trans);
		MoGenUtil.checkParents(parent, new String[] { "Ipv6Interface","IpInterface" });
		// The limit passed here is 8 DscpGroup siblings under the parent.
		MoGenUtil.checkNoOfSiblings(parent, "DscpGroup",8);
		MoGenUtil.checkIdentity("DscpGroup", name);
		return new DscpGroupMoImpl(parent,attributeList, name, trans,proxy);
	}

	/**
	 * Recovery passes only the stored data and the proxy, with no transaction and none of the
	 * checks createMo applies.
	 */
	public ManagedObject recoverMo(MoData moData)
			throws MoNameAlreadyTakenException {
		return new DscpGroupMoImpl(moData, proxy);
	}

	public String getMoTypeName() {
		return "DscpGroup";
	}

	/**
	 * Registers the Dscp group factory
	 */
	public void registerFactory() {
		// Registers under the same string that getMoTypeName returns.
		MoFactoryMgr.instance().register(this, getMoTypeName());
	}

	/**
	 * Protected, so instances come from this package or subclasses.
	 */
	protected DscpGroupMoFactory(FroProxy proxy) {
		this.proxy = proxy;
	}
}
