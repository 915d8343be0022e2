/*
 * Creates and recovers IpAccessHostSpb managed objects, and registers itself with the factory
 * manager under that type name. The constructor stores the proxy and gets an indication handler
 * built for a class that is loaded by name. createMo and recoverMo then pass that proxy, that
 * handler and the base class's context to IpAccessHostSpbMoImpl.
 */
package se.elnolia.cello.iptransport;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandlerFactoryImpl;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactoryBase;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * IpAccessHostSpbMoFactory is able to:
 * 
 * <li>create new instances of MO of type IpAccessHostSpb <li>recover old instances
 * of MO of type IpAccessHostSpb <li>registerFactory the factory in MoFactoryMgr
 * 
 * 
 */
public class IpAccessHostSpbMoFactory extends MoFactoryBase {

    private FroProxy proxy = null;
    private MaoFroIndicationHandler indicationHandler = null;

    public ManagedObject createMo(ManagedObject parent, AttrList attrList,
	    String keyName, ManagedObject userLabel, Coordinator transaction)
	    throws MoAccessException {
	// A new object goes through the implementation's static create, which also receives the user
	// label and the transaction, while recovery uses its constructor with stored data.
	return IpAccessHostSpbMoImpl.create(parent, attrList,
		keyName, userLabel, transaction, getMaoContext(), proxy,
		indicationHandler);
    }

    public ManagedObject recoverMo(MoData data)
	    throws MoNameAlreadyTakenException {
	return new IpAccessHostSpbMoImpl(data, getMaoContext(), proxy, indicationHandler);
    }

    public String getMoTypeName() {
	return "IpAccessHostSpb";
    }

    public void registerFactory() {
	// The manager is keyed by getMoTypeName, so this factory is found under the string
	// "IpAccessHostSpb".
	MoFactoryMgr.instance().register(this, getMoTypeName());
    }

    protected IpAccessHostSpbMoFactory(FroProxy proxy) {
	this.proxy = proxy;
	// The class is loaded only while the static field is null and is then kept there, so later
	// factories reuse it; if the class is absent, construction fails with NoClassDefFoundError.
	this.indicationHandler = MaoFroIndicationHandlerFactoryImpl.instance().create(ipadmSpbhostmiClass == null ? ipadmSpbhostmiClass = loadClass("se.elnolia.cello.iptransport.ipadm_spbhostmi") : ipadmSpbhostmiClass);
    }

	/**
	 * Loads the named class, reporting a missing class as NoClassDefFoundError.
	 */
	static Class loadClass(String className)
	{
		Class clazz = null;
		try {
			clazz = Class.forName(className);
		} catch (ClassNotFoundException e) {
			NoClassDefFoundError noClassDefError = new NoClassDefFoundError();
			// initCause returns Throwable, so the cast is needed to rethrow it as the error type,
			// with the ClassNotFoundException kept as its cause.
			throw (java.lang.NoClassDefFoundError) noClassDefError.initCause(e);
		}
		return clazz;
	}
	static Class ipadmSpbhostmiClass; 

}
