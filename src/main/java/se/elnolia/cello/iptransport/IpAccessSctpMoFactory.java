/*
 * Creates and recovers IpAccessSctp managed objects, and registers itself with the factory manager
 * under that type name. Instead of inheriting a context, it keeps its own, which setMaoContext
 * fills in. createMo and recoverMo pass that context, the proxy and the indication handler made in
 * the constructor to IpAccessSctpMoImpl. The class the handler is built for is loaded by name once
 * and cached in a static field.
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

/**
 * IpAccessSctpMoFactory is able to:
 * 
 * <li>create new instances of MO of type IpAccessSctp <li>recover old instances
 * of MO of type IpAccessSctp <li>registerFactory the factory in MoFactoryMgr
 * 
 * 
 */
public class IpAccessSctpMoFactory implements ContextAwareMoFactory{

    private FroProxy proxy = null;
    private MaoFroIndicationHandler indicationHandler = null;
    /**
     * This stays null until setMaoContext is called, so objects created or recovered before then
     * receive a null context.
     */
    private InitialMaoContext maoContext = null;

    public ManagedObject createMo(ManagedObject parent, AttrList attrList,
	    String keyName, ManagedObject userLabel, Coordinator transaction)
	    throws MoAccessException {
	// Argument order differs from recoverMo: here the context is passed last, after the handler,
	// while the constructor there takes it before the handler.
	return IpAccessSctpMoImpl.create(parent, attrList,
		keyName, transaction, proxy, indicationHandler, maoContext);
    }

    public ManagedObject recoverMo(MoData data)
	    throws MoNameAlreadyTakenException {
	return new IpAccessSctpMoImpl(data, proxy, maoContext, indicationHandler);
    }

    public void setMaoContext(InitialMaoContext maoContext) {
	this.maoContext = maoContext;
    }

    public String getMoTypeName() {
	return "IpAccessSctp";
    }

    public void registerFactory() {
	// The manager is keyed by getMoTypeName, so this factory is found under the string
	// "IpAccessSctp".
	MoFactoryMgr.instance().register(this, getMoTypeName());
    }

    protected IpAccessSctpMoFactory(FroProxy proxy) {
	this.proxy = proxy;
	// The class is loaded only while the static field is null and is then kept there for later
	// factories; if the class is absent, construction fails with NoClassDefFoundError.
	this.indicationHandler = MaoFroIndicationHandlerFactoryImpl.instance().create(ipacIpAccessSctpMiClass == null ? ipacIpAccessSctpMiClass = loadClass("se.elnolia.cello.iptransport.ipac_ip_access_sctp_mi") : ipacIpAccessSctpMiClass);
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
			// initCause returns Throwable, so the cast is needed to rethrow it as
			// NoClassDefFoundError, with the ClassNotFoundException kept as its cause.
			throw (java.lang.NoClassDefFoundError) noClassDefError.initCause(e);
		}
		return clazz;
	}
	static Class ipacIpAccessSctpMiClass; 

}
