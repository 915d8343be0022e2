/*
 * Factory that the MO framework uses for the single IpSystem MO, registered under the type name
 * "IpSystem". It never creates the MO on request: createMo always throws. recoverMo feeds stored
 * data into the IpSystemMoImpl singleton and returns that same object, so recovery updates the one
 * shared instance instead of building a new one.
 */
package se.elnolia.cello.iptransport;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoCanNotBeCreatedException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactory;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * 
 * MoFactory for the IpSystem MO.
 * 
 */
public class IpSystemMoFactory implements MoFactory {

	/**
	 * Built lazily by instance() and kept for the life of the class.
	 */
	private static IpSystemMoFactory instance = null;

	/**
	 * Returns the singleton instance of this factory.
	 * 
	 * @return The singleton factory
	 */
	public static synchronized IpSystemMoFactory instance() {
		// The method is synchronized, so concurrent first calls still construct only one factory.
		if (instance == null) {
			instance = new IpSystemMoFactory();
		}
		return instance;
	}

	/*
	 * (non-Javadoc)
	 * @see se.elnolia.cello.moframework.MoFactory#createMo(se.elnolia.cello.moframework.ManagedObject,
	 * se.elnolia.cello.moframework.AttrList, java.lang.String,
	 * se.elnolia.cello.moframework.ManagedObject,
	 * se.elnolia.cello.transaction.Coordinator)
	 */
	@Override
	public ManagedObject createMo(ManagedObject parent, AttrList attrList,
			String identity, ManagedObject primaryMoConnectedSecondaryMo,
			Coordinator coordinator) throws MoAccessException {
		// IpSystem cannot be created through the factory, whatever the parent, attributes or
		// transaction.
		throw new MoCanNotBeCreatedException("IpSystem");
	}

	/*
	 * (non-Javadoc)
	 * @see se.elnolia.cello.moframework.MoFactory#recoverMo(se.elnolia.cello.moframework.MoData)
	 */
	@Override
	public ManagedObject recoverMo(MoData data)
			throws MoNameAlreadyTakenException {
		// The singleton takes over the recovered data first, so the object returned next already
		// holds the restored userLabel.
		IpSystemMoImpl.instance().recover(data);
		return IpSystemMoImpl.instance();
	}

	/*
	 * (non-Javadoc)
	 * @see se.elnolia.cello.moframework.MoFactory#getMoTypeName()
	 */
	@Override
	public String getMoTypeName() {
		return "IpSystem";
	}

	/*
	 * (non-Javadoc)
	 * @see se.elnolia.cello.moframework.MoFactory#registerFactory()
	 */
	@Override
	public void registerFactory() {
		// The factory is registered under the same string that getMoTypeName returns, so lookups
		// by "IpSystem" find this object.
		MoFactoryMgr.instance().register(this, getMoTypeName());
	}

	/**
	 * Private, so instance() is the only way to get a factory.
	 */
	private IpSystemMoFactory() {

	}
}
